/*
 * Loads, searches, creates, updates and deletes user addresses through AddressApi. Each call
 * subscribes on the io scheduler and delivers to the caller's consumer on the MainThreadSchedulers
 * scheduler. Two reads pair an address with the country list: they zip two requests and store the
 * countries on the returned Address. saveAddress picks create or update by whether the address
 * already has an id, and both paths flatten the address into separate fields plus a country id.
 * The error listener is static, getInstance replaces it on every call, and each request captures
 * the listener current when it subscribes.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.AddressApi;
import app.api.ServiceFactory;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.Address;
import kz.prividex.mobile.model.entities.AddressSearchResult;
import kz.prividex.mobile.model.entities.Country;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AddressService extends BaseService {
    private static AddressService instance;
    private static final AddressApi api = ServiceFactory.createService(AddressApi.class);
    private static Consumer<Throwable> errorListener;

    public static AddressService getInstance(Consumer<Throwable> errorListener) {
        AddressService.errorListener = errorListener;
        if (instance == null) {
            instance = new AddressService();
        }
        return instance;
    }

    public void searchAddress(@Nullable Integer idCountry,
                              @Nullable String query,
                              @Nullable String queryField,
                              @Nullable String area,
                              @Nullable String city,
                              @Nullable String address1,
                              @Nullable String location,
                              @NonNull Consumer<AddressSearchResult[][]> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;

        // Every search asks for at most this fixed count of 50, and callers have no parameter to
        // change it.
        final int searchLimit = 50;

        api.searchAddresses(
                idCountry,
                query,
                queryField,
                area,
                city,
                address1,
                location,
                searchLimit)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    /**
     * Fetches the address by id together with the full country list. zip waits for both results
     * and passes the pair to attachCountries, so the consumer receives one Address whose countries
     * are already set. The id may be null and is forwarded as is.
     */
    @SuppressWarnings("CodeBlock2Expr")
    public void getAddressWithCountries(@Nullable Long id, @NonNull Consumer<Address> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;

        Single<Address> addressSingle = api.getAddress(id);
        // Both requests are built before they are combined. A failure of either one reaches the
        // error listener once, through the subscriber.
        Single<Country[]> countriesSingle = api.getCountries();

        Single
                .zip(addressSingle,
                        countriesSingle,
                        (address, countries) -> {
                            return attachCountries(address, countries);
                        })
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    public void getAddresses(@NonNull Consumer<Address[]> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.getAddresses().observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(consumer, errorConsumer);
    }

    /**
     * Uses the same zip as getAddressWithCountries, but the address comes from
     * createSuggestedAddress and no id is sent.
     */
    public void getDefaultAddress(@NonNull Consumer<Address> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;

        Single<Address> addressSingle = api.createSuggestedAddress();
        Single<Country[]> countriesSingle = api.getCountries();

        Single
                .zip(addressSingle, countriesSingle, (address, countries) -> {
                    return attachDefaultCountries(address, countries);
                })
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    public void deleteAddress(@NonNull Long id, @NonNull Consumer<Boolean> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.removeAddress(id)
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    /**
     * A non-null id means the address is sent as an update of that id, and a null id means it is
     * created. For example, an Address whose id was never set goes to createAddress, and the
     * Address that call returns reaches the consumer.
     */
    public void saveAddress(@NonNull Address address, @NonNull Consumer<Address> consumer) {
        if (address.getId() != null) {
            updateAddress(address, consumer);
        } else {
            createAddress(address, consumer);
        }
    }

    private void createAddress(Address address, Consumer<Address> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;
        // countryId stays null when the address has no country or its country has no id, and null
        // is then sent as the country argument.
        Integer countryId = null;
        Country country = address.getCountry();
        if (country != null && country.getIdCountry() != null) {
            countryId = country.getIdCountry();
        }
        // The fields are passed by position, so their order must match the parameters of
        // AddressApi.createAddress. updateAddress sends the same list with the id in front.
        api.createAddress(
                address.getFullName(),
                address.getPhone(),
                countryId,
                address.getCity(),
                address.getArea(),
                address.getAddress1(),
                address.getBuilding(),
                address.getFlat(),
                address.getEntrance(),
                address.getFloor(),
                address.getIntercom(),
                address.getPost(),
                address.getLegalAddress(),
                address.getBin(),
                address.getCommentary()
        ).observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    private void updateAddress(Address address, Consumer<Address> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;
        Integer countryId = null;
        Country country = address.getCountry();
        if (country != null && country.getIdCountry() != null) {
            countryId = country.getIdCountry();
        }
        // Matches createAddress except for the leading id, which saveAddress only routes here when
        // it is non-null.
        api.updateAddress(
                address.getId(),
                address.getFullName(),
                address.getPhone(),
                countryId,
                address.getCity(),
                address.getArea(),
                address.getAddress1(),
                address.getBuilding(),
                address.getFlat(),
                address.getEntrance(),
                address.getFloor(),
                address.getIntercom(),
                address.getPost(),
                address.getLegalAddress(),
                address.getBin(),
                address.getCommentary())
                .observeOn(MainThreadSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    /**
     * Sets the countries on the address itself and returns that same object, which becomes the
     * zipped value delivered to the consumer. The throws clause matches the RxJava zip function
     * signature.
     */
    private static Address attachCountries(Address address, Country[] countries)
            throws Throwable {
        address.setCountries(countries);
        return address;
    }

    /**
     * Has the same body as attachCountries and serves the suggested-address zip in
     * getDefaultAddress.
     */
    private static Address attachDefaultCountries(Address address, Country[] countries)
            throws Throwable {
        address.setCountries(countries);
        return address;
    }
}
