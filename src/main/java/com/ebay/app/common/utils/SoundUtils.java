package com.ebay.app.common.utils;

import android.content.ContentResolver;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Sound addresses for notifications.
 */
public class SoundUtils {
    /** The app's raw sound resource, or the device's notification sound for 0. */
    public static Uri getSoundUri(int soundRes) {
        if (soundRes == 0) {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppContext.getContext().getPackageName() + "/" + soundRes);
    }
}
