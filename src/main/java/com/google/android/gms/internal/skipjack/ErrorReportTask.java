package com.google.android.gms.internal.skipjack;

import android.util.Log;

/** Error report: a GET request to the ad server's report path carrying the app and the event. */
final class ErrorReportTask extends HttpGetTask {
    private final String e;

    private ErrorReportTask(RequestQueue queue) {
        super(queue);
        e = queue.a + AdFetchTask.REPORT_PATH;
    }

    /** A report of a tagged event with its URL. */
    static HttpGetTask a(String appId, String appVersion, String tag, String url, RequestQueue queue) {
        ErrorReportTask report = new ErrorReportTask(queue);
        report.a(AdFetchTask.APP, appId);
        report.a(AdFetchTask.APP_VERSION, appVersion);
        report.a(AdFetchTask.TAG, tag);
        report.a(AdFetchTask.URL, url);
        return report;
    }

    /** A report of an exception; the message may be null. */
    static HttpGetTask a(String appId, String appVersion, String message, RequestQueue queue) {
        ErrorReportTask report = new ErrorReportTask(queue);
        report.a(AdFetchTask.APP, appId);
        report.a(AdFetchTask.APP_VERSION, appVersion);
        report.a(AdFetchTask.MESSAGE, message);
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
        // Only logged: reporting this failure through ErrorReporter could loop.
        Log.e("AdSense for Search", "Error report failed: " + message);
    }

    @Override
    protected final RequestPriority b() {
        return RequestPriority.LOW;
    }
}
