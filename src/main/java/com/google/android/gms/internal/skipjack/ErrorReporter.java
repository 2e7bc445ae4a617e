/*
 * Queues error reports to the ad server. Events are sent on every call. Exceptions are sent at
 * most once per hour, with lastReportTime guarded by lock, and reportException catches and only
 * logs anything that fails while reporting.
 */
package com.google.android.gms.internal.skipjack;

import android.text.format.DateUtils;
import android.util.Log;

public final class ErrorReporter
{
    public ErrorReporter(String appId, String appVersion, RequestQueue queue)
    {
    lock = new Object();
    // Starting one hour in the past makes the first exception pass the check: now minus (-3600000)
    // is greater than 3600000 for any positive clock.
    lastReportTime = -DateUtils.HOUR_IN_MILLIS;
    this.appId = appId;
    this.appVersion = appVersion;
    this.queue = queue;
    }

    public final void reportEvent(String tag, String url)
    {
    queue.add(ErrorReportTask.forEvent(appId, appVersion, tag, url, queue));
    }

    public final void reportException(Throwable throwable)
    {
        try
        {
            Log.e("AdSense for Search", "Exception caught", throwable);
            synchronized(lock)
            {
                // Exceptions are reported at most once per hour.
                if(System.currentTimeMillis() - lastReportTime > DateUtils.HOUR_IN_MILLIS)
                {
                    // The timestamp is set before queueing, so a second exception within the hour
                    // is only logged.
                    lastReportTime = System.currentTimeMillis();
                    // getMessage may be null, and addParameter sends a null value as an empty
                    // string.
                    queue.add(ErrorReportTask.forException(appId, appVersion, throwable.getMessage(), queue));
                }
            }
        }
        catch(Throwable reportFailure)
        {
            Log.e("AdSense for Search", "Exception caught when trying to report exception", reportFailure);
        }
    }

    private final Object lock;
    private final RequestQueue queue;
    private final String appId;
    private final String appVersion;
    private long lastReportTime;
}
