package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.AddressApi;
import app.api.ApiClient;
import eb.d_2;
import kz.prividex.mobile.model.entities.Address;
import kz.prividex.mobile.model.entities.AddressSearchResult;
import kz.prividex.mobile.model.entities.Country;

/**
 * Lazily created single instance. Every getInstance call swaps the shared error listener used by
 * requests started afterwards.
 */
public class AddressService extends BaseService {
    private static AddressService instance;
    private static final AddressApi api = ApiClient.createService(AddressApi.class);
    private static d_2<Throwable> errorListener;

    public static AddressService getInstance(d_2<Throwable> errorListener) {
        AddressService.errorListener = errorListener;
        if (instance == null) {
            instance = new AddressService();
        }
        return instance;
    }

    public void searchAddress(@Nullable Integer idCountry,
                              @Nullable String city,
                              @Nullable String area,
                              @Nullable String address,
                              @Nullable String building,
                              @Nullable String entrance,
                              @Nullable String floor,
                              @NonNull d_2<AddressSearchResult[][]> consumer) {
        d_2<AddressSearchResult[][]> clientConsumer = consumer;
        d_2<Throwable> errorConsumer = errorListener;

        // A fixed result cap is sent with every search, and callers cannot change it.
        final int searchLimit = 50;

        api.searchAddresses(
                idCountry,
                city,
                area,
                address,
                building,
                entrance,
                floor,
                searchLimit)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(clientConsumer, errorConsumer);
    }

    @SuppressWarnings("CodeBlock2Expr")
    public void getAddressWithCountries(@Nullable Long id, @NonNull d_2<Address> consumer) {
        d_2<Address> clientConsumer = consumer;
        d_2<Throwable> errorConsumer = errorListener;

        bb.l_2<Address> addressSingle = api.getAddress(id);
        // Both requests are built before they are combined. The countries request is also given
        // the shared error listener as it stands now.
        bb.l_2<Country[]> countriesSingle = api.getCountries().b(errorListener);

        // The combined result is the fetched address with the country list stored on it.
        bb.l_2
                .k(addressSingle,
                        countriesSingle,
                        (address, countries) -> {
                            return attachCountries(address, countries);
                        })
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(clientConsumer, errorConsumer);
    }

    public void getAddresses(@NonNull d_2<Address[]> consumer) {
        d_2<Address[]> clientConsumer = consumer;
        d_2<Throwable> errorConsumer = errorListener;

        api.getAddresses().f(b_2.c())
                .j(sb.a_2.a()).h(clientConsumer, errorConsumer);
    }

    public void getDefaultAddress(@NonNull d_2<Address> consumer) {
        d_2<Address> clientConsumer = consumer;
        d_2<Throwable> errorConsumer = errorListener;

        // Works the same way as getAddressWithCountries, but starts from createSuggestedAddress
        // instead of a stored address.
        bb.l_2<Address> addressSingle = api.createSuggestedAddress();
        bb.l_2<Country[]> countriesSingle = api.getCountries().b(errorListener);

        bb.l_2
                .k(addressSingle, countriesSingle, (address, countries) -> {
                    return attachDefaultCountries(address, countries);
                })
                .f(b_2.c()).j(sb.a_2.a())
                .h(clientConsumer, errorConsumer);
    }

    public void deleteAddress(@NonNull Long id, @NonNull d_2<Boolean> consumer) {
        d_2<Boolean> clientConsumer = consumer;
        d_2<Throwable> errorConsumer = errorListener;

        api.removeAddress(id)
                .f(b_2.c()).j(sb.a_2.a())
                .h(clientConsumer, errorConsumer);
    }

    public void saveAddress(@NonNull Address address, @NonNull d_2<Address> consumer) {
        d_2<Address> clientConsumer = consumer;

        // An address with an id is sent as an update. One without an id is created.
        if (address.getId() != null) {
            updateAddress(address, clientConsumer);
        } else {
            createAddress(address, clientConsumer);
        }
    }

    private void createAddress(Address address, d_2<Address> consumer) {
        d_2<Address> clientConsumer = consumer;
        d_2<Throwable> errorConsumer = errorListener;
        // Sent as null when the address has no country or the country has no id.
        Integer countryId = null;
        Country country = address.getCountry();
        if (country != null && country.getIdCountry() != null) {
            countryId = country.getIdCountry();
        }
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
        ).f(b_2.c()).j(sb.a_2.a())
                .h(clientConsumer, errorConsumer);
    }

    private void updateAddress(Address address, d_2<Address> consumer) {
        d_2<Address> clientConsumer = consumer;
        d_2<Throwable> errorConsumer = errorListener;
        Integer countryId = null;
        Country country = address.getCountry();
        if (country != null && country.getIdCountry() != null) {
            countryId = country.getIdCountry();
        }
        // Uses the same field order as createAddress, with the address id first. Keep the two in
        // step when a field is added.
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
                .f(b_2.c()).j(sb.a_2.a())
                .h(clientConsumer, errorConsumer);
    }

    /**
     * Sets the countries on the given address and returns that same object.
     */
    private static Address attachCountries(Address address, Country[] countries)
            throws Throwable {
        address.setCountries(countries);
        return address;
    }

    /**
     * Has the same body as attachCountries. It is used only on the default-address path.
     */
    private static Address attachDefaultCountries(Address address, Country[] countries)
            throws Throwable {
        address.setCountries(countries);
        return address;
    }
}
