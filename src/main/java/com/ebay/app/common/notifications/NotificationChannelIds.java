package com.ebay.app.common.notifications;

import android.app.NotificationManager;

import com.ebay.app.R;

/**
 * The app's notification channels: their ids, the names users see in the notification settings,
 * and their importance. The app posts on one channel, the bump-up one.
 */
public class NotificationChannelIds {
    private static final String BUMP_UP = "bump_up";

    public String getBumpUpChannelId() {
        return BUMP_UP;
    }

    public int getChannelName(String channelId) {
        return R.string.notification_channel_bump_up;
    }

    /** Promotions interrupt nobody: they make no sound of their own and do not pop up. */
    public int getChannelImportance(String channelId) {
        return NotificationManager.IMPORTANCE_LOW;
    }
}
