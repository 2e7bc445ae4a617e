package com.google.android.gms.internal.skipjack;

import android.net.Uri;
import android.util.Log;

public final class ClickPingTask extends HttpGetTask
{

    public ClickPingTask(String s, RequestQueue adMessageSender, ClickTracker clicktracker)
    {
    super(adMessageSender);
    // Relative paths are resolved against the Google host.
    if(s != null && s.startsWith("/"))
    {
        String path = String.valueOf(s);
        if(path.length() != 0)
            s = "https://www.google.com".concat(path);
        else
            s = new String("https://www.google.com");
    }
    Uri.Builder builder = Uri.parse(s).buildUpon();
    clicktracker.a(builder, builder.build().getQueryParameter("ai"));
    // Built after the builder is passed on, so the stored URL includes any change made there; "ai"
    // is read beforehand.
    c = builder.toString();
    }

    @Override
    protected final String a()
    {
    return c;
    }

    @Override
    public final void a(String s)
    {
    Log.d("AdSense for Search", "Successfully sent a request to the click server");
    }

    @Override
    protected final RequestPriority b()
    {
    return RequestPriority.MED;
    }

    @Override
    public final void a(int i, String s)
    {
    int j = String.valueOf(s).length();
    // 61 fits the fixed text (50 chars) plus the longest int, 11 chars, like -2147483648.
    StringBuilder stringbuilder = new StringBuilder(j + 61);
    stringbuilder.append("Click Server Request Failed! Error Code: ");
    stringbuilder.append(i);
    stringbuilder.append(" reason: ");
    stringbuilder.append(s);
    Log.e("AdSense for Search", stringbuilder.toString());
    }

    private final String c;
}
