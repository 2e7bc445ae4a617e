package com.google.android.gms.internal.skipjack;

/** The User-Agent sent with every request. */
final class UserAgent {
    static String get() {
        return System.getProperty("http.agent", "Android");
    }
}
