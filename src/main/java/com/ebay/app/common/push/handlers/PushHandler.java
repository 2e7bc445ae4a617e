package com.ebay.app.common.push.handlers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.ebay.app.common.notifications.NotificationChannelIds;
import com.ebay.app.common.utils.AppContext;

/**
 * Base of the handlers that turn a push into a notification on their own channel.
 */
public abstract class PushHandler {
    protected PushHandler() {
    }

    /** The notification channel this handler's notifications go to. */
    public abstract String getChannelId();

    /** True from Android O on, while this handler's channel does not exist yet. */
    protected boolean shouldCreateChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.getNotificationChannel(getChannelId()) == null;
    }

    protected void createChannel(String channelId) {
        Context context = AppContext.getContext();
        NotificationChannelIds channelIds = new NotificationChannelIds();
        NotificationChannel channel = new NotificationChannel(channelId,
                context.getString(channelIds.getChannelName(channelId)), channelIds.getChannelImportance(channelId));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}
