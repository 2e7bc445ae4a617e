package com.google.android.gms.internal.skipjack;

import android.util.Log;

public final class ErrorReporter
{
    public ErrorReporter(String appId, String appVersion, RequestQueue adMessageSender)
    {
    a = new Object();
    // Starts one hour in the past, so the first exception passes the hourly check.
    b = -3600000L;
    this.c = appId;
    this.e = appVersion;
    d = adMessageSender;
    }

    public final void a(String tag, String url)
    {
    d.a(ErrorReportTask.a(c, e, tag, url, d));
    }

    public final void a(Throwable throwable)
    {
        try
        {
            Log.e("AdSense for Search", "Exception caught", throwable);
            synchronized(a)
            {
                // Exceptions are reported at most once per hour.
                if(System.currentTimeMillis() - b > 3600000L)
                {
                    // The window restarts before sending, so a send that throws still suppresses
                    // reports for the next hour.
                    b = System.currentTimeMillis();
                    d.a(ErrorReportTask.a(c, e, throwable.getMessage(), d));
                }
            }
        }
        catch(Throwable reportFailure)
        {
            Log.e("AdSense for Search", "Exception caught when trying to report exception", reportFailure);
        }
    }

    private final Object a;
    private final RequestQueue d;
    private final String c;
    private final String e;
    private long b;
}
