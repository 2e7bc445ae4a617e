package com.google.android.gms.internal.skipjack;

import android.content.Context;

import java.util.Locale;

/** Settings sent with every ad request: the app's package name and the device language. */
public final class SearchAdConfig {
    final String packageName;
    final String language;

    public SearchAdConfig(Context context) {
        packageName = context.getPackageName();
        language = Locale.getDefault().getLanguage();
    }
}
