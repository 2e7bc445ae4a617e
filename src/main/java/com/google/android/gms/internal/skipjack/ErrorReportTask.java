package com.google.android.gms.internal.skipjack;

import android.util.Log;

/** Error report: a GET request to the ad server's report path carrying the app and the event. */
final class ErrorReportTask extends HttpGetTask {
    private final String url;

    private ErrorReportTask(RequestQueue queue) {
        super(queue);
        url = queue.serverUrl + AdFetchTask.REPORT_PATH;
    }

    /** A report of a tagged event with its URL. */
    static HttpGetTask forEvent(String appId, String appVersion, String tag, String url, RequestQueue queue) {
        ErrorReportTask report = new ErrorReportTask(queue);
        report.addParameter(AdFetchTask.APP, appId);
        report.addParameter(AdFetchTask.APP_VERSION, appVersion);
        report.addParameter(AdFetchTask.TAG, tag);
        report.addParameter(AdFetchTask.URL, url);
        return report;
    }

    /** A report of an exception; the message may be null. */
    static HttpGetTask forException(String appId, String appVersion, String message, RequestQueue queue) {
        ErrorReportTask report = new ErrorReportTask(queue);
        report.addParameter(AdFetchTask.APP, appId);
        report.addParameter(AdFetchTask.APP_VERSION, appVersion);
        report.addParameter(AdFetchTask.MESSAGE, message);
        return report;
    }

    @Override
    protected final String getUrl() {
        return url;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("AdSense for Search", "Error report sent");
    }

    @Override
    public final void onFailure(int reason, String message) {
        // Only logged: reporting this failure through ErrorReporter could loop.
        Log.e("AdSense for Search", "Error report failed: " + message);
    }

    @Override
    protected final RequestPriority getPriority() {
        return RequestPriority.LOW;
    }
}
