package api;

import app.scheduler.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ActionsApi;
import app.api.ApiClient;
import eb.d_2;
import kz.prividex.mobile.model.entities.ActionGift;
import kz.prividex.mobile.model.entities.ActionListItem;
import kz.prividex.mobile.model.entities.ActionsResponse;
import util.CommonUtils;

import java.util.ArrayList;

/**
 * Lazily created single instance. Each getInstance call replaces the shared error listener, so
 * every later request from any caller reports failures to the listener passed most recently.
 */
public class ActionService extends BaseService {
    private static ActionService instance;
    private static final ActionsApi api = ApiClient.createService(ActionsApi.class);
    private static d_2<Throwable> errorListener;

    public static ActionService getInstance(d_2<Throwable> errorListener) {
        ActionService.errorListener = errorListener;
        if (instance == null) {
            instance = new ActionService();
        }
        return instance;
    }

    public void getGift(@NonNull Long actionId, @NonNull Long giftId, @NonNull d_2<ActionGift> consumer) {
        d_2<ActionGift> client = consumer;
        // The listener is read when the request starts, so a later getInstance call does not
        // redirect this request's errors.
        d_2<Throwable> errorConsumer = errorListener;

        api.addGift(actionId, giftId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorConsumer);
    }

    public void getActionItem(int actionId, @NonNull d_2<ActionListItem> client) {
        d_2<Throwable> errorConsumer = errorListener;

        api.getAction(actionId)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorConsumer);
    }

    public void getActions(int page,
                           int limit,
                           @Nullable ArrayList<String> promoTypes,
                           @NonNull d_2<ActionsResponse> client) {
        d_2<Throwable> errorConsumer = errorListener;
        // Stays null for a null or empty list, so no promo filter is sent.
        String promoTypesStr = null;
        if (CommonUtils.isNotEmptyList(promoTypes)) {
            StringBuilder promoTypesStrBuilder = new StringBuilder();
            for (String promoType : promoTypes) {
                promoTypesStrBuilder.append(promoType).append(",");
            }
            // Drops the trailing comma: ["a", "b"] builds "a,b," and becomes "a,b".
            promoTypesStrBuilder.replace(promoTypesStrBuilder.length() - 1,
                    promoTypesStrBuilder.length(), "");
            promoTypesStr = promoTypesStrBuilder.toString();
        }

        api.getActions(
                page,
                limit,
                promoTypesStr)
                .f(b_2.c())
                .j(sb.a_2.a())
                .h(client, errorConsumer);
    }
}
