package com.google.android.gms.internal.skipjack;

import android.util.Log;

/** Error report: a GET request to the ad server's report path carrying the app and the event. */
final class zzac extends zzag {
    private final String e;

    private zzac(zzaa queue) {
        super(queue);
        e = queue.a + zzy.REPORT_PATH;
    }

    /** A report of a tagged event with its URL. */
    static zzag a(String appId, String appVersion, String tag, String url, zzaa queue) {
        zzac report = new zzac(queue);
        report.a(zzy.APP, appId);
        report.a(zzy.APP_VERSION, appVersion);
        report.a(zzy.TAG, tag);
        report.a(zzy.URL, url);
        return report;
    }

    /** A report of an exception; the message may be null. */
    static zzag a(String appId, String appVersion, String message, zzaa queue) {
        zzac report = new zzac(queue);
        report.a(zzy.APP, appId);
        report.a(zzy.APP_VERSION, appVersion);
        report.a(zzy.MESSAGE, message);
        return report;
    }

    @Override
    protected final String a() {
        return e;
    }

    @Override
    public final void a(String response) {
        Log.d("AdSense for Search", "Error report sent");
    }

    @Override
    public final void a(int reason, String message) {
        // Only logged: reporting this failure through zzs could loop.
        Log.e("AdSense for Search", "Error report failed: " + message);
    }

    @Override
    protected final zzaf b() {
        return zzaf.LOW;
    }
}
