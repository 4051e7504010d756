package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.api.OrderApi;
import eb.d_2;
import kz.prividex.mobile.model.entities.Order;

/**
 * Lazily created single instance. Each getInstance call replaces the shared error listener used by
 * later requests.
 */
public class OrderService extends BaseService {
    private static OrderService instance;
    private static final OrderApi api = ApiClient.createService(OrderApi.class);
    private static d_2<Throwable> errorListener;

    public static OrderService getInstance(d_2<Throwable> errorListener) {
        OrderService.errorListener = errorListener;
        if (instance == null) {
            instance = new OrderService();
        }
        return instance;
    }

    public void getOrder(@NonNull Long orderId, @NonNull d_2<Order> client) {
        d_2<Order> sectionClient = client;
        // Captured when the request starts, so later listener swaps do not affect it.
        d_2<Throwable> errorConsumer = errorListener;

        api.getOrder(
                orderId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(sectionClient, errorConsumer);
    }

    /**
     * Sends the rating and comment for the order through rateOrder. The consumer gets the Boolean
     * result.
     */
    public void checkOrderStatus(@NonNull Long orderId,
                                 @NonNull Integer rating,
                                 @NonNull String comment,
                                 @NonNull d_2<Boolean> client) {
        d_2<Boolean> consumer = client;
        d_2<Throwable> errorConsumer = errorListener;

        api.rateOrder(orderId, rating, comment)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(consumer, errorConsumer);
    }
}
