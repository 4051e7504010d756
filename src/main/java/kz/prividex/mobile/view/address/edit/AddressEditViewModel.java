/*
 * Holds the address being edited and mediates with AddressService: it loads a stored or default
 * address, saves it, and runs address searches narrowed by country, search field, current area,
 * city and street, and the last device coordinates. Results reach the activity through three
 * LiveData streams filled with postValue, which may be called from a background thread.
 */
package kz.prividex.mobile.view.address.edit;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.math.BigDecimal;

import api.AddressService;
import kz.prividex.mobile.model.entities.Address;
import kz.prividex.mobile.model.entities.AddressSearchResult;
import kz.prividex.mobile.view.base.BaseViewModel;

public class AddressEditViewModel extends BaseViewModel
{
    private final AddressService repository;

    /**
     * Starts as an empty Address and is replaced by whatever the repository returns; the activity
     * edits this same instance directly.
     */
    private Address address;
    private final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    private final MutableLiveData<Address> addressData = new MutableLiveData<>();
    private final MutableLiveData<AddressSearchResult[][]> searchResults = new MutableLiveData<>();
    /**
     * Null until the first location arrives, and passed as it is to searches.
     */
    private String coordinates;
    /**
     * Set by save() so that retryPendingSave can replay the save after a connectivity failure.
     */
    private boolean savePending = false;
    private String searchField;

    public AddressEditViewModel(Application application)
    {
        super(application);
        address = new Address();
        repository = AddressService.getInstance(errorHandler);
    }

    void loadAddress(Long id)
    {
        setLoading(true);
        repository.getAddressWithCountries(id, this::onAddressLoaded);
    }

    void loadNewAddress()
    {
        setLoading(true);
        repository.getDefaultAddress(this::onNewAddressLoaded);
    }

    void retryPendingSave()
    {
        if (savePending) {
            save();
        }
    }

    void save()
    {
        // The flag is set before the null check, so a retry is scheduled even when there was
        // nothing to send.
        savePending = true;
        if (address != null) {
            repository.saveAddress(address, this::onAddressSaved);
        }
    }

    void search(String query)
    {
        // Needs a country on the address, since getCountry() is dereferenced; a null query is
        // passed through unchanged.
        repository.searchAddress(address.getCountry().getIdCountry(), query, searchField, address.getArea(),
                address.getCity(), address.getAddress1(), coordinates, searchResults::postValue);
    }

    void setSearchField(String searchField)
    {
        this.searchField = searchField;
    }

    void updateCoordinates(Location loc)
    {
        if (loc != null) {
            // Each double is written in plain notation with full precision and a '.' separator,
            // whatever the locale. For example, 43.238949 and 76.945465 become "43.238949 76.945465".
            coordinates = BigDecimal.valueOf(loc.getLatitude()).toPlainString() + " "
                    + BigDecimal.valueOf(loc.getLongitude()).toPlainString();
        }
    }

    private void onAddressLoaded(Address address)
    {
        setLoading(false);
        this.address = address;
        // Posted only after the field is replaced, so observers reading getAddress() see the same
        // instance they were given.
        addressData.postValue(address);
    }

    private void onNewAddressLoaded(Address address)
    {
        setLoading(false);
        this.address = address;
        addressData.postValue(address);
    }

    private void onAddressSaved(Address address)
    {
        // The returned address is not kept; only a success flag is posted.
        saveResult.postValue(true);
    }

    Address getAddress()
    {
        return address;
    }

    String getSearchField()
    {
        return searchField;
    }

    LiveData<AddressSearchResult[][]> getSearchResults()
    {
        return searchResults;
    }

    LiveData<Address> getAddressData()
    {
        return addressData;
    }

    LiveData<Boolean> getSaveResult()
    {
        return saveResult;
    }
}
