/*
 * Sends a medium-priority GET to an ad's click URL and only logs the outcome. The constructor
 * resolves a relative path against the Google host. It then lets ClickTracker record the URL's
 * "ai" id for the next ad request and fixes the URL string that getUrl returns.
 */
package com.google.android.gms.internal.skipjack;

import android.net.Uri;
import android.util.Log;

public final class ClickPingTask extends HttpGetTask
{

    public ClickPingTask(String clickUrl, RequestQueue queue, ClickTracker clickTracker)
    {
    super(queue);
    // Relative paths are resolved against the Google host.
    if(clickUrl != null && clickUrl.startsWith("/"))
        clickUrl = "https://www.google.com" + clickUrl;
    Uri.Builder builder = Uri.parse(clickUrl).buildUpon();
    // getQueryParameter gives null when the URL has no "ai", and trackClick then records nothing.
    clickTracker.trackClick(builder, builder.build().getQueryParameter("ai"));
    url = builder.toString();
    }

    @Override
    protected final String getUrl()
    {
    return url;
    }

    @Override
    public final void onResponse(String response)
    {
    Log.d("AdSense for Search", "Successfully sent a request to the click server");
    }

    @Override
    protected final RequestPriority getPriority()
    {
    return RequestPriority.MED;
    }

    @Override
    public final void onFailure(int reason, String message)
    {
    Log.e("AdSense for Search", "Click Server Request Failed! Error Code: " + reason + " reason: " + message);
    }

    private final String url;
}
