/*
 * Holds the state for loading delivery methods: the address id, optional order id and coordinate
 * string are stored through setters, then requestDeliveryMethods sends them to OrderApi after a
 * one-second delay and publishes the returned array through LiveData. The loading flag goes up
 * when the request is scheduled and down when the result arrives. The stored values are read only
 * when the delayed fetch runs.
 */
package kz.prividex.mobile.view.checkout.delivery;

import android.app.Application;
import android.location.Location;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.OrderApi;


import kz.prividex.mobile.model.entities.DeliveryMethod;
import kz.prividex.mobile.view.base.BaseViewModel;

public class DeliveryViewModel extends BaseViewModel {
    private final MutableLiveData<DeliveryMethod[]> deliveryMethods = new MutableLiveData<>();

    private final OrderApi repository;
    private String addressId;
    private Long orderId;
    private String coordinates;

    public DeliveryViewModel(@NonNull Application application) {
        super(application);
        repository = OrderApi.getInstance(errorHandler);
    }

    /**
     * postValue lets the API callback deliver from any thread.
     */
    private void onDeliveryMethodsLoaded(DeliveryMethod[] deliveryMethods) throws Throwable {
        this.deliveryMethods.postValue(deliveryMethods);
        setLoading(false);
    }

    void requestDeliveryMethods() {
        setLoading(true);
        // The request is sent one second later
        new Handler().postDelayed(() -> {
                    // Reads the stored order id, address id and coordinates at the moment the
                    // delay ends.
                    fetchDeliveryMethods();
                },
                1000);
    }

    private void fetchDeliveryMethods() {
        repository.getDeliveryMethods(orderId, addressId, coordinates, deliveryResponse -> {
            onDeliveryMethodsLoaded(deliveryResponse);
        });
    }

    public void setCoordinates(Location coordinates) {
        // Uses the locale-independent number format: 43.2389 and 76.8897 become "43.2389 76.8897"
        // in every locale.
        this.coordinates = Double.toString(coordinates.getLatitude()) + " " + Double.toString(coordinates.getLongitude());
    }

    LiveData<DeliveryMethod[]> getDeliveryMethods() {
        return deliveryMethods;
    }

    void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    void setOrderId(Long orderId) {
        // Zero or negative ids are stored as null, so 0 from a missing intent extra reaches the
        // API as no order id.
        this.orderId = orderId <= 0L ? null : orderId;
    }
}
