/*
 * Turns a bump-up push message into a low-priority promotional notification that opens
 * BumpUpActivity for the ad named in the message. handlePush checks the bundle, the promote-ad
 * switch in AppConfig and the ad id, and derives a notification id from that ad id. It then builds
 * a back-stack PendingIntent carrying a PurchasableItemOrder and reads the body and title from a
 * JSON string. showNotification creates the channel if needed, posts the notification and records
 * it with PushNotificationRegistry. A single lazily created instance holds the context taken from
 * AppContext.
 */
package com.ebay.app.featurePurchase.bumpUpPush;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.ebay.app.R;
import com.ebay.app.common.activities.NotificationMediatorActivity;
import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.notifications.NotificationChannelIds;
import com.ebay.app.common.push.PushNotificationBuilder;
import com.ebay.app.common.push.PushNotificationRegistry;
import com.ebay.app.common.push.handlers.PushHandler;
import com.ebay.app.common.utils.AppContext;
import com.ebay.app.common.utils.SoundUtils;
import com.ebay.app.featurePurchase.FeatureConstants;
import com.ebay.app.featurePurchase.activities.BumpUpActivity;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.core.utils.Logger;

import org.json.JSONObject;
import org.json.JSONTokener;

public class BumpUpPushHandler extends PushHandler {
    /**
     * Lock guarding the first creation of instance, so concurrent callers of getInstance end up
     * sharing one object.
     */
    private static final Object     instanceLock       = new Object();
    private static       BumpUpPushHandler       instance;
    private final static String logTag = Logger.tagFor(BumpUpPushHandler.class);

    /**
     * Returns the lone instance of this class.
     *
     * @return The single instance of this class
     */
    public static BumpUpPushHandler getInstance() {
        // Initialize the single instance lazily
        if (instance == null) {
            // The null check is repeated inside the lock because another thread may have created
            // the instance between the first check and taking the lock.
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new BumpUpPushHandler();
                }
            }
        }
        return instance;
    }

    private Context context;

    /**
     * Private, so getInstance is the only way to obtain a handler; the context is fixed at
     * creation.
     */
    private BumpUpPushHandler() {
        context = AppContext.getInstance();
    }

    public void handlePush(Bundle pushMessage) {
        if (pushMessage == null) {
            Logger.warn(logTag, "handlePush called, but pushMessage bundle was null");
            return;
        }
        // With the promote-ad push switch off, every push is dropped before the ad id is even
        // read.
        if (!AppConfig.getInstance().isPromoteAdPushEnabled()){
            Logger.debug(logTag, "Not showing notification for Bump Up/ Promote Ad");
            return;
        }
        String adId = pushMessage.getString("adId");
        // A missing or empty id is rejected here, and below an id that does not parse as a
        // decimal int, since the notification id is made from it.
        if (TextUtils.isEmpty(adId)) {
            Logger.warn(logTag, "Could not get ad id from bump up notification, aborting");
            return;
        }

        // For bump up push the notification id is the ad id + 20000000
        int notificationId;
        try {
            // Ad id "12345" gives notification id 20012345. The same value is the PendingIntent
            // request code and the notify id, so a second push for one ad replaces the first one's
            // intent and notification.
            notificationId = Integer.parseInt(adId) + 20000000;
        } catch (NumberFormatException e) {
            Logger.warn(logTag, "Ad id of bump up notification is not a number, aborting", e);
            return;
        }

        Bundle bundle = new Bundle();
        // The order is stored under feature_order, the key PurchaseFlowBase.createFragment reads
        // back, with the upsell selling point.
        bundle.putParcelable("feature_order", new PurchasableItemOrder(adId, FeatureConstants.SellingPoint.UPSELL));
        Intent trampoline = NotificationMediatorActivity.createIntent(context, BumpUpActivity.class);
        // The stack holds BumpUpActivity's declared parent activities followed by the trampoline
        // intent, so going back from the opened screen walks up through those parents.
        TaskStackBuilder taskStackBuilder =
                TaskStackBuilder.create(context)
                        .addParentStack(BumpUpActivity.class)
                        .addNextIntent(trampoline);

        // The last intent in the stack is the trampoline. It must be edited before
        // getPendingIntent so the args bundle and tracking tag are part of what the PendingIntent
        // launches.
        Intent intent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("args", bundle);
        intent.putExtra("PushTypeForTracking", "BumpUp");
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, and FLAG_IMMUTABLE keeps the receiving side from altering them.
        PendingIntent pi = taskStackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String notificationMessage;
        String notificationTitle;

        String defaultNotificationTitle = String.format(context.getString(R.string.PushNotificationTitle), context.getString(R.string.app_name));
        try {
            // The bundle's title entry holds a JSON object, not plain text. Its body key is
            // required: a missing body or malformed JSON lands in the catch below and drops the
            // push, while a missing or empty title falls back to the app-named default.
            final JSONObject json = new JSONObject(new JSONTokener(pushMessage.getString("title")));
            final String bodyKey = "body";
            final String titleKey = "title";
            notificationMessage = json.getString(bodyKey);
            // If there's no title json object provided - try to use a default string
            notificationTitle = json.has(titleKey) ? json.getString(titleKey) : "";
            if (notificationTitle.isEmpty()) {
                notificationTitle = defaultNotificationTitle;
            }
        } catch (Exception e) {
            Logger.warn(logTag, "Error parsing json within bumpup push notification, aborting", e);
            return;
        }
        showNotification(notificationTitle, notificationMessage, pi, notificationId);
    }

    /**
     * Posts under notificationId, so a later call with the same id replaces the shown notification
     * rather than adding a second one.
     */
    protected void showNotification(String pushTitle, String pushMessage, PendingIntent pendingIntent, int notificationId) {

        // The channel has to exist before a notification is posted to it; shouldCreateChannel
        // decides whether it still needs creating.
        if (shouldCreateChannel(context)) {
            createChannel(getChannelId());
        }

        PushNotificationBuilder pushNotificationBuilder = new PushNotificationBuilder();
        NotificationCompat.Builder builder = pushNotificationBuilder.createBuilder(context);
        // setOnlyAlertOnce keeps an update under the same id from sounding or vibrating again, and
        // setAutoCancel removes the notification once it is tapped.
        builder.setStyle(pushNotificationBuilder.createStyle().bigText(pushMessage))
                .setSmallIcon(AppConfig.getInstance().getNotificationIcon())
                .setContentTitle(pushTitle)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setSound(SoundUtils.getSoundUri(AppConfig.getInstance().getNotificationSound()))
                .setContentText(pushMessage)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(NotificationCompat.CATEGORY_PROMO)
                .setOnlyAlertOnce(true)
                .setColor(context.getResources().getColor(R.color.notification_accent))
                .setContentIntent(pendingIntent);

        // Channel ids exist only from Android O (API 26), so the builder call is limited to those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(getChannelId());
        }

        // Show notification
        
        pushNotificationBuilder.getNotificationManager(context).notify(notificationId, builder.build());

        // Called after notify, with the same channel id the notification was posted to.
        PushNotificationRegistry.INSTANCE.onNotificationShown(context, getChannelId());
    }

    /**
     * Builds a JSON string in the shape handlePush parses. With promote pushes enabled it has body
     * and title keys; otherwise it has only a body plus an action-loc-key. The ad id is inserted
     * into the text as given.
     */
    public String buildPromoteMessage(String adId) {
        String promoteMessage = "{\"body\":\"Your ad " + adId + " could use better visibility!\",\"action-loc-key\":\"strViewBtn\"}";
        if (AppConfig.getInstance().isPromoteAdPushEnabled()) {
            promoteMessage = "{\"body\": \"Tap here to promote your ad: " + adId + "!\",\"title\": \"Get more views and increase your chance of selling.\" }";
        }
        return promoteMessage;
    }

    @Override
    public String getChannelId() {
        // A new NotificationChannelIds is created on each call, and showNotification asks for the
        // id up to three times per notification.
        return new NotificationChannelIds().getBumpUpChannelId();
    }

}
