/*
 * Loads and deletes addresses through AddressService and publishes the results in two LiveData
 * streams that the list activity observes. Each request switches loading on before it starts, and
 * its callback switches it off. Values are posted with postValue, so the callbacks may run on any
 * thread.
 */
package kz.prividex.mobile.view.address.list;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.AddressService;

import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.model.entities.Address;
import kz.prividex.mobile.view.base.BaseViewModel;

public class AddressListViewModel extends BaseViewModel {
    private final MutableLiveData<List<Address>> addressesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Long> deletedIdLiveData = new MutableLiveData<>();
    private final AddressService repository;

    public AddressListViewModel(Application application) {
        super(application);
        repository = AddressService.getInstance(errorHandler);
    }

    /**
     * Publishes the id only when deleteResult is true. The activity then removes that row.
     */
    private void onDeleteResult(Long addressId, Boolean deleteResult) throws Throwable {
        setLoading(false);
        if (Boolean.TRUE.equals(deleteResult)) {
            deletedIdLiveData.postValue(addressId);
        }
    }

    private void onAddressesLoaded(Address[] addresses) throws Throwable {
        // A null array leaves loading switched on and publishes nothing.
        if (addresses != null) {
            setLoading(false);
            addressesLiveData.postValue(Arrays.asList(addresses));
        }
    }

    void deleteAddress(Long addressId) {
        setLoading(true);
        // The callback receives only the result, so the id is captured here to be published on
        // success.
        repository.deleteAddress(addressId, deleteResult -> onDeleteResult(addressId, deleteResult));
    }

    LiveData<List<Address>> getAddresses() {
        return addressesLiveData;
    }

    LiveData<Long> getDeletedId() {
        return deletedIdLiveData;
    }

    void loadAddresses() {
        setLoading(true);
        repository.getAddresses(this::onAddressesLoaded);
    }
}
