/*
 * Holds the user's subscription data in LiveData and keeps it in step with the server through
 * SubscribeApi. loadSubscription turns on the loading flag and fetches, and the result callback
 * turns the flag off and publishes the response. Each change, whether a settings toggle or an
 * unsubscribe, ends by calling loadSubscription again from its completion callback, so observers
 * get the data the server returns after the change.
 */
package kz.prividex.mobile.view.subscription;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.SubscribeApi;

import kz.prividex.mobile.model.entities.SubscribeResponse;
import kz.prividex.mobile.view.base.BaseViewModel;

public class SubscriptionViewModel extends BaseViewModel {

    private final MutableLiveData<SubscribeResponse> responseData = new MutableLiveData<>();
    /**
     * Group key kept in the view model; it is only stored and returned here.
     */
    private String selectedGroup;

    private final SubscribeApi subscriptionRepository
            = SubscribeApi.getInstance(errorHandler);

    public SubscriptionViewModel(Application app) {
        super(app);
    }

    /**
     * Sends the settings object currently held in the LiveData; nothing is sent before the first
     * load.
     */
    private void saveSettings(){
        if(responseData.getValue() != null) {
            subscriptionRepository
                    .updateSubscriptionSettings(
                            responseData.getValue().getSettings(),
                            this::onSettingsSaved);
        }
    }

    /**
     * The success flag is not checked; the reload replaces the locally toggled value with what the
     * server returns.
     */
    private void onSettingsSaved(Boolean success) throws Throwable {
        loadSubscription();
    }

    private void onSubscribeLoaded(SubscribeResponse response) throws Throwable {
        setLoading(false);
        responseData.setValue(response);
    }

    void loadSubscription(){
        setLoading(true);
        subscriptionRepository
                .getSubscriptions(this::onSubscribeLoaded);
    }

    /**
     * Flips the flag in place on the held settings object and saves; observers are not notified
     * until the reload publishes a new value.
     */
    void toggleSendNews(){
        if(responseData.getValue() != null) {
            responseData.getValue().getSettings().setSendNews(!responseData.getValue().getSettings().isSendNews());
            saveSettings();
        }
    }

    void toggleSendPersonal(){
        if(responseData.getValue() != null) {
            responseData.getValue().getSettings().setSendPersonal(!responseData.getValue().getSettings().isSendPersonal());
            saveSettings();
        }
    }

    private void onPreorderUnsubscribed(Boolean success) throws Throwable {
        loadSubscription();
    }

    private void onProductReviewsUnsubscribed(Boolean success) throws Throwable {
        loadSubscription();
    }

    private void onNewsUnsubscribed(Boolean success) throws Throwable {
        loadSubscription();
    }

    /**
     * Each unsubscribe call reloads the full subscription data once the server call reports back.
     */
    void unsubscribePreorder(String productId){
        subscriptionRepository.deleteSubscription(productId, this::onPreorderUnsubscribed);
    }

    void unsubscribeProductReviews(String productId){
        subscriptionRepository.deleteReviewSubscription(productId, this::onProductReviewsUnsubscribed);
    }

    void unsubscribeNews(String type, String id){
        subscriptionRepository.deleteNewsSubscription(type, id, this::onNewsUnsubscribed);
    }

    void setSelectedGroup(String selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    String getSelectedGroup() {
        return selectedGroup;
    }

    LiveData<SubscribeResponse> getResponseData() {
        return responseData;
    }
}
