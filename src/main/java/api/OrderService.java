/*
 * Fetches a single order and submits an order rating through OrderApi. Each request runs on the io
 * scheduler, and its result reaches the caller's consumer on the MainThreadSchedulers scheduler.
 * Failures go to the static error listener that each getInstance call replaces, read into a local
 * as the request starts.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;

import app.api.ServiceFactory;
import app.api.OrderApi;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.Order;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class OrderService extends BaseService {
    private static OrderService instance;
    private static final OrderApi api = ServiceFactory.createService(OrderApi.class);
    private static Consumer<Throwable> errorListener;

    public static OrderService getInstance(Consumer<Throwable> errorListener) {
        OrderService.errorListener = errorListener;
        if (instance == null) {
            instance = new OrderService();
        }
        return instance;
    }

    public void getOrder(@NonNull Long orderId, @NonNull Consumer<Order> client) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.getOrder(
                orderId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorConsumer);
    }

    /**
     * rating and comment are both required and forwarded unchanged. The consumer receives the
     * Boolean that rateOrder returns.
     */
    public void rateOrder(@NonNull Long orderId,
                                 @NonNull Integer rating,
                                 @NonNull String comment,
                                 @NonNull Consumer<Boolean> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.rateOrder(orderId, rating, comment)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }
}
