/*
 * Creates a new notification builder or big-text style on each call and fetches the system
 * notification manager from the given context; a push handler assembles its notification from
 * these parts.
 */
package com.ebay.app.common.push;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Makes the parts a push handler puts a notification together from.
 */
public class PushNotificationBuilder {
    public NotificationCompat.Builder createBuilder(Context context) {
        return new NotificationCompat.Builder(context);
    }

    public NotificationCompat.BigTextStyle createStyle() {
        return new NotificationCompat.BigTextStyle();
    }

    public NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
