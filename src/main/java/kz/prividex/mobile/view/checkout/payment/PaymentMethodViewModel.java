/*
 * Loads payment methods for an order, address and delivery choice through OrderApi and exposes
 * them as LiveData, raising the loading flag before the request and lowering it when the result
 * arrives.
 */
package kz.prividex.mobile.view.checkout.payment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.OrderApi;

import kz.prividex.mobile.model.entities.PayMethod;
import kz.prividex.mobile.view.base.BaseViewModel;

public class PaymentMethodViewModel extends BaseViewModel {
    private final MutableLiveData<PayMethod[]> payMethods = new MutableLiveData<>();

    private final OrderApi repository;

    public PaymentMethodViewModel(@NonNull Application application) {
        super(application);
        repository = OrderApi.getInstance(errorHandler);
    }

    private void onPayMethodsLoaded(PayMethod[] payMethods) throws Throwable {
        // postValue lets the API callback deliver from any thread.
        this.payMethods.postValue(payMethods);
        setLoading(false);
    }

    void loadPayMethods(Long orderId, String addressId, String deliveryId) {

        setLoading(true);

        // The order id is passed unchanged, so 0 from a missing intent extra reaches the API as
        // is.
        repository.getPayMethods(orderId, addressId, deliveryId, payMethodsResponse -> {
            onPayMethodsLoaded(payMethodsResponse);
        });

    }

    LiveData<PayMethod[]> getPayMethods() {
        return payMethods;
    }
}
