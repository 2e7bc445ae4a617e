package com.ebay.app.common.push

import android.content.Context

/**
 * Counts the notifications shown on each channel, kept across starts (e.g. for a badge count).
 */
object PushNotificationRegistry {
    private const val PREFERENCES = "push_notifications"

    @Synchronized
    fun onNotificationShown(context: Context, channelId: String) {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        preferences.edit().putInt(channelId, preferences.getInt(channelId, 0) + 1).apply()
    }
}
