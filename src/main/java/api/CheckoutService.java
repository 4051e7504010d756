package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.OrderApi;
import eb.d_2;
import kz.prividex.mobile.model.entities.OrderCompleteResponse;
import kz.prividex.mobile.model.entities.OrderConfig;

/**
 * Has no shared error listener. Each completeOrder call brings its own error consumer.
 */
public class CheckoutService extends BaseService {
    private static CheckoutService instance;
    /**
     * Built through createServiceWithTimeout with a value of 120, unlike the services that use
     * createService.
     */
    private static final OrderApi api = ApiClient.createServiceWithTimeout(OrderApi.class, 120L);

    public static CheckoutService getInstance() {
        if (instance == null) {
            instance = new CheckoutService();
        }
        return instance;
    }

    public void completeOrder(@NonNull OrderConfig orderConfig,
                              @Nullable String comment,
                              @NonNull d_2<OrderCompleteResponse> client,
                              @NonNull d_2<Throwable> errorConsumer) {
        // promo name
        String promoId = null;
        // The promo's name is sent as the promo value. It is null when there are no actions or no
        // promo.
        if (orderConfig.getActions() != null && orderConfig.getActions().getPromo() != null) {
            promoId = orderConfig.getActions().getPromo().getName();
        }

        //client purse
        boolean usePurse = false;
        // Defaults to false when the order has no purse payment chunk.
        if (orderConfig.getPayMethodChunkClientPurse() != null) {
            usePurse = orderConfig.getPayMethodChunkClientPurse().isSelected();
        }

        api.createOrder(orderConfig.getAddressId(),
                        orderConfig.getDeliveryMethodId(),
                        orderConfig.getPaymentMethodId(),
                        promoId,
                        usePurse,
                        comment)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorConsumer);
    }
}
