/*
 * Places an order from an OrderConfig through an OrderApi built by createServiceWithTimeout with
 * the value 120. This service keeps no static error listener: getInstance takes no argument, and
 * each completeOrder call brings its own error consumer.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import app.api.OrderApi;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.OrderCompleteResponse;
import kz.prividex.mobile.model.entities.OrderConfig;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CheckoutService extends BaseService {
    private static CheckoutService instance;
    private static final OrderApi api = ServiceFactory.createServiceWithTimeout(OrderApi.class, 120L);

    public static CheckoutService getInstance() {
        if (instance == null) {
            instance = new CheckoutService();
        }
        return instance;
    }

    public void completeOrder(@NonNull OrderConfig orderConfig,
                              @Nullable String comment,
                              @NonNull Consumer<OrderCompleteResponse> client,
                              @NonNull Consumer<Throwable> errorConsumer) {
        // promo name
        String promoId = null;
        // Either the actions block or its promo may be absent. In that case promoId stays null and
        // no promo name is sent.
        if (orderConfig.getActions() != null && orderConfig.getActions().getPromo() != null) {
            promoId = orderConfig.getActions().getPromo().getName();
        }

        //client purse
        boolean usePurse = false;
        // Without a client purse chunk, the order is created with usePurse false.
        if (orderConfig.getPayMethodChunkClientPurse() != null) {
            usePurse = orderConfig.getPayMethodChunkClientPurse().isSelected();
        }

        // The result and the error are both delivered on the MainThreadSchedulers scheduler, to
        // the two consumers passed in.
        api.createOrder(orderConfig.getAddressId(),
                        orderConfig.getDeliveryMethodId(),
                        orderConfig.getPaymentMethodId(),
                        promoId,
                        usePurse,
                        comment)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorConsumer);
    }
}
