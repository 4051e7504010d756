package kz.prividex.mobile.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import api.UserApi;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.AppVisibility;

import java.util.Date;
import java.util.Map;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.main.MainActivity;

import app.storage.AppPrefs;

/**
 * Receives push messages and token updates. When the map from getData() has a "popup" key and the app is
 * in the foreground, that map is broadcast locally. In every other case a notification is posted.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Messages with a null getNotification() are dropped entirely, so the popup path also needs
        // getNotification() to be non-null.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        if (isPopup(remoteMessage.getData()) && AppVisibility.isAppForeground()) {
            broadcastRateOrder(remoteMessage.getData());
        } else {
            showNotification(remoteMessage);
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private void showNotification(RemoteMessage remoteMessage) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (remoteMessage.getNotification() == null || notificationManager == null) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        String title = remoteMessage.getNotification().getTitle();
        String text = remoteMessage.getNotification().getBody();
        Notification.Builder notificationBuilder;
        // From Android O the builder needs a channel id. Older versions use the constructor
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            notificationBuilder = new Notification.Builder(this, channelId);
        } else {
            notificationBuilder = new Notification.Builder(this);
        }
        notificationBuilder.setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_logo_white_1);
        // Create an Intent for the activity you want to start
        Intent resultIntent = new Intent(this, MainActivity.class);

        // While the app is on screen, FLAG_ACTIVITY_NO_HISTORY keeps the opened MainActivity off
        // the back stack once the user leaves it.
        if (AppVisibility.isAppForeground() || AppVisibility.isAppVisible()) {
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }

        // Every map entry becomes a String extra on the intent that MainActivity is started with.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            resultIntent.putExtra(entry.getKey(), entry.getValue());
        }

        // Seconds since the epoch, kept within int range. For example, 1,700,000,000,500 ms gives
        // id 1,700,000,000.
        int notificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
        // From API 31 a PendingIntent must state its mutability. Below that, flags 0 is passed,
        // which the lint suppression on this method covers.
        notificationBuilder.setContentIntent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(this.getApplicationContext(), notificationId, resultIntent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(getApplicationContext(), notificationId, resultIntent, 0));

        // Issue the notification
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Sends the map entries as extras with the "kz.prividex.fcm.order.rate" action through
     * LocalBroadcastManager. A null map sends nothing.
     */
    private void broadcastRateOrder(Map<String, String> params) {
        if (params == null) {
            return;
        }
        Intent intent = new Intent("kz.prividex.fcm.order.rate");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    // New token callback: stores the token and sends it through the user API
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppPrefs.getInstance(getApplicationContext()).setFcmToken(token);
        // Errors from this call go to ignore, so a failed token upload is neither reported nor
        // retried here.
        UserApi.getInstance(MyFirebaseMessagingService::ignore).sendPushToken();
    }

    // Message sent callback
    @Override
    public void onMessageSent(String s) {
        Log.w(MyFirebaseMessagingService.class.getSimpleName(), "SENT");
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        // Exceptions without a message are not logged at all.
        if (e.getMessage() != null) {
            Log.w(MyFirebaseMessagingService.class.getSimpleName(), e.getMessage());
        }
        super.onSendError(s, e);
    }

    /**
     * True only when the map exists and has a "popup" key. The key's value is not examined.
     */
    private boolean isPopup(Map<String, String> data) {
        return data != null && data.containsKey("popup");
    }

    private static void ignore(Throwable error) {
        // Do nothing
    }
}
