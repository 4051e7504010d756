/*
 * Wraps the ActionsApi endpoints for promotional actions. Each method builds one request,
 * subscribes on the RxJava io scheduler and hands the result to the caller's consumer on the
 * MainThreadSchedulers scheduler. The methods return nothing to the caller. A single instance is
 * shared, and getInstance stores the error listener in a static field, so every getInstance call
 * changes the listener used by requests started after it. Each request reads the listener when it
 * subscribes, so a later getInstance call does not redirect errors of a request already running.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ActionsApi;
import app.api.ServiceFactory;
import io.reactivex.rxjava3.functions.Consumer;
import kz.prividex.mobile.model.entities.ActionGift;
import kz.prividex.mobile.model.entities.ActionListItem;
import kz.prividex.mobile.model.entities.ActionsResponse;
import util.CommonUtils;

import java.util.ArrayList;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ActionService extends BaseService {
    private static ActionService instance;
    private static final ActionsApi api = ServiceFactory.createService(ActionsApi.class);
    private static Consumer<Throwable> errorListener;

    public static ActionService getInstance(Consumer<Throwable> errorListener) {
        ActionService.errorListener = errorListener;
        if (instance == null) {
            instance = new ActionService();
        }
        return instance;
    }

    public void addGift(@NonNull Long actionId, @NonNull Long productId, @NonNull Consumer<ActionGift> consumer) {
        Consumer<Throwable> errorConsumer = errorListener;

        // The order of these two calls does not matter. subscribeOn moves the request onto the io
        // scheduler wherever it sits in the chain, while observeOn switches delivery of both the
        // result and the error to the main-thread scheduler.
        api.addGift(actionId, productId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorConsumer);
    }

    public void getActionItem(int actionId, @NonNull Consumer<ActionListItem> client) {
        Consumer<Throwable> errorConsumer = errorListener;

        api.getAction(actionId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorConsumer);
    }

    public void getActions(int limit,
                           int offset,
                           @Nullable ArrayList<String> tags,
                           @NonNull Consumer<ActionsResponse> client) {
        Consumer<Throwable> errorConsumer = errorListener;
        String tagsParam = null;
        // When CommonUtils.isNotEmptyList rejects the tags, tagsParam stays null and null is sent
        // as the tag filter.
        if (CommonUtils.isNotEmptyList(tags)) {
            StringBuilder tagsBuilder = new StringBuilder();
            for (String tag : tags) {
                tagsBuilder.append(tag).append(",");
            }
            // Cuts the single comma left by the last loop pass, so the tags "sale" and "new" give
            // "sale,new," and then "sale,new".
            tagsBuilder.replace(tagsBuilder.length() - 1,
                    tagsBuilder.length(), "");
            tagsParam = tagsBuilder.toString();
        }

        api.getActions(
                limit,
                offset,
                tagsParam)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(client, errorConsumer);
    }
}
