/*
 * Forwards subscription calls to the subscription service, subscribing on the io scheduler and
 * delivering each result on the main thread. Reading, settings, adding and the three kinds of
 * removal are separate endpoints, and review subscriptions use the fixed type "produce" for both
 * adding and removing. Failures go to the listener from the latest getInstance call.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kz.prividex.mobile.model.entities.SubscribeResponse;
import kz.prividex.mobile.model.entities.SubscribeSettings;

/**
 * The user's subscriptions: pre-orders, product reviews ("produce") and news of a person, series,
 * publisher or section. Each getInstance call replaces the shared error listener.
 */
public class SubscribeApi extends BaseService {
    private static SubscribeApi instance;
    private static final app.api.SubscribeApi api = ServiceFactory.createService(app.api.SubscribeApi.class);
    private static Consumer<Throwable> errorListener;

    /**
     * Each call replaces the listener that all later requests use, then returns the single lazily
     * created instance.
     */
    public static SubscribeApi getInstance(Consumer<Throwable> errorListener) {
        SubscribeApi.errorListener = errorListener;
        if (instance == null) {
            instance = new SubscribeApi();
        }
        return instance;
    }

    public void getSubscriptions(@NonNull Consumer<SubscribeResponse> consumer) {
        api.getAllSubscriptions()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void updateSubscriptionSettings(@NonNull SubscribeSettings settings, @NonNull Consumer<Boolean> consumer) {
        // The whole settings object is sent, and the consumer gets the service's Boolean answer.
        api.updateSubscribeSettings(settings)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Subscribes to the reviews of a product.
     */
    public void subscribeProduce(@Nullable Long productId, @NonNull Consumer<Boolean> consumer) {
        // Takes a numeric product id, while deleteReviewSubscription takes a string id.
        api.addReviewSubscriptions("produce", productId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Removes a pre-order subscription.
     */
    public void deleteSubscription(@Nullable String id, @NonNull Consumer<Boolean> consumer) {
        // The id is the subscription's string id, forwarded unchanged and possibly null.
        api.deletePreorderSubscriptions(id)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Removes a subscription to the reviews of a product.
     */
    public void deleteReviewSubscription(@Nullable String id, @NonNull Consumer<Boolean> consumer) {
        // Uses the same "produce" type as subscribeProduce, so the pair addresses one kind of
        // subscription.
        api.deleteReviewSubscriptions("produce", id)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Removes a news subscription of the given type (person, series, publisher or section).
     */
    public void deleteNewsSubscription(@NonNull String type, @Nullable String id, @NonNull Consumer<Boolean> consumer) {
        // Unlike the review removal, here the type comes from the caller and is forwarded
        // unchanged.
        api.deleteNewSubscriptions(type, id)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }
}
