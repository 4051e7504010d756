/*
 * Backs the main screen with LiveData for the session, section blocks, main-screen notifications,
 * a resolved URL and an update flag. Each load method calls a service singleton built with the
 * inherited errorHandler and passes a method reference as the success callback. That callback
 * stores side data where needed and publishes the result with postValue, so results may arrive off
 * the main thread, and observers read them through the getters. Session callbacks also persist the
 * session ids and refresh the cart badge count, while lastId is a plain number that callers set
 * and later compare against.
 */
package kz.prividex.mobile.view.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.AppVersionService;
import api.CategoryService;
import api.NotificationService;
import api.UserApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.FlipApplication;
import app.storage.AppPrefs;
import app.storage.BadgeCounter;
import app.storage.SessionStore;
import app.storage.UserProfileStore;
import kz.prividex.mobile.model.entities.FullUrlResponse;
import kz.prividex.mobile.model.entities.NotificationsMainResponse;
import kz.prividex.mobile.model.entities.SectionBlock;
import kz.prividex.mobile.model.entities.SectionBlocksResponse;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.model.entities.VersionInfo;
import kz.prividex.mobile.view.base.ProductDetailsViewModel;

public class MainViewModel extends ProductDetailsViewModel {

    /**
     * Only ever receives true, because handleVersionInfo skips posting when no update is offered,
     * so observers see no value at all rather than false.
     */
    private final MutableLiveData<Boolean> updateAvailable = new MutableLiveData<>();

    private final MutableLiveData<String> url = new MutableLiveData<>();
    private final MutableLiveData<Session> session = new MutableLiveData<>();
    private final MutableLiveData<List<SectionBlock>> sectionBlocks = new MutableLiveData<>();
    private final MutableLiveData<NotificationsMainResponse> notifications = new MutableLiveData<>();
    private final UserApi sessionRepository;
    private final CategoryService sectionRepository;
    private final AppVersionService appRepository;
    private final NotificationService notificationRepository;
    /**
     * Stays 0 until setLastId is called, so before then isNewerThanLast accepts any positive id.
     */
    private long lastId;

    public MainViewModel(@NonNull Application application) {
        super(application);
        sessionRepository = UserApi.getInstance(errorHandler);
        sectionRepository = CategoryService.getInstance(errorHandler);
        appRepository = AppVersionService.getInstance(errorHandler);
        notificationRepository = NotificationService.getInstance(errorHandler);
    }

    /**
     * Saves the session ids first, updates the cart badge only when the response carries a cart,
     * then notifies observers; the stored user profile is left unchanged.
     */
    private void handleSession(Session value) throws Throwable {
        SessionStore.getInstance(FlipApplication.getAppContext()).saveSession(value.getSession(), value.getIdSessions());
        if (value.getCart() != null) {
            BadgeCounter.getInstance().setCount(value.getCart().getTotalCount());
        }
        session.postValue(value);
    }

    /**
     * Same steps as handleSession, but it also replaces the stored user profile with the user from
     * the response.
     */
    private void handleSessionWithUser(Session value) throws Throwable {
        SessionStore.getInstance(FlipApplication.getAppContext()).saveSession(value.getSession(), value.getIdSessions());
        UserProfileStore.getInstance(FlipApplication.getAppContext()).setProfile(value.getUser());
        if (value.getCart() != null) {
            BadgeCounter.getInstance().setCount(value.getCart().getTotalCount());
        }
        session.postValue(value);
    }

    private void handleVersionInfo(VersionInfo value) throws Throwable {
        if (value.isUpdate()) {
            updateAvailable.postValue(value.isUpdate());
        }
    }

    private void handleSectionBlocks(SectionBlocksResponse value) throws Throwable {
        setLoading(false);
        // Copies the response array into an ArrayList so observers get a resizable list rather
        // than the fixed-size view that Arrays.asList returns.
        List<SectionBlock> data = new ArrayList<>(Arrays.asList(value.getBlocks()));
        sectionBlocks.postValue(data);
    }

    public void loadSession() {
        String token = AppPrefs.getInstance(getApplication()).getFcmToken();
        // Sends the push token together with whether system notifications are currently turned
        // off, so each new session reports the device's notification state.
        sessionRepository.createSession(token, isNotificationsDisabled(), this::handleSession);
    }

    public void loadSessionWithUser() {
        String token = AppPrefs.getInstance(getApplication()).getFcmToken();
        sessionRepository.createSession(token, isNotificationsDisabled(), this::handleSessionWithUser);
    }

    private void handleUrl(FullUrlResponse value) throws Throwable {
        url.postValue(value.getUrl());
    }

    /**
     * Completion callback for markNotificationViewed; the result is ignored.
     */
    private static void handleBoolean(Boolean value) throws Throwable {

    }

    void loadSectionBlocks() {
        sectionRepository.getSectionBlocks(null, this::handleSectionBlocks);
    }

    void loadUrl(String path) {
        appRepository.getFullUrl(path, this::handleUrl);
    }

    void loadNotifications() {
        // Posts the response as it is, with no processing between the service and observers.
        notificationRepository.getNotificationsMain(notifications::postValue);
    }

    void markNotificationViewed(String notificationId) {
        notificationRepository.markViewed(notificationId, MainViewModel::handleBoolean);
    }

    void reportNotificationReceived(String notificationId) {
        appRepository.notifyReceived(notificationId);
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    LiveData<String> getUrl() {
        return url;
    }

    LiveData<NotificationsMainResponse> getNotifications() {
        return notifications;
    }

    LiveData<List<SectionBlock>> getSectionBlocks() {
        return sectionBlocks;
    }

    public LiveData<Session> getSession() {
        return session;
    }

    boolean isNotificationsDisabled() {
        // Reads the system-level switch for this app on every call, so the value reflects the
        // user's settings at that moment and is not cached.
        return !NotificationManagerCompat.from(getApplication()).areNotificationsEnabled();
    }

    void checkVersion() {
        appRepository.getVersionInfo(this::handleVersionInfo);
    }

    LiveData<Boolean> getUpdateAvailable() {
        return updateAvailable;
    }

    /**
     * Strictly greater: with lastId 10, an id of 11 returns true and 10 returns false.
     */
    public boolean isNewerThanLast(long other) {
        return other > lastId;
    }
}
