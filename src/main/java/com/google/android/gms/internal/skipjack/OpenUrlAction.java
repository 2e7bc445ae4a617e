/*
 * Opens an ad's URL in another app. It builds the final URI from the click data, hands it to the
 * ClickTracker, starts an ACTION_VIEW activity, and tells the AdListener the user left. Any
 * failure goes to ErrorReporter instead of being thrown.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.afsn.AdListener;

import java.util.Map;

public final class OpenUrlAction implements ClickAction {
    private final AdListener listener;
    private final ClickTracker clickTracker;
    private final ErrorReporter errorReporter;

    public OpenUrlAction(
            AdListener listener, ClickTracker clickTracker, ErrorReporter errorReporter) {
        this.listener = listener;
        this.clickTracker = clickTracker;
        this.errorReporter = errorReporter;
    }

    @Override
    public final void onClick(View container, String url, ClickData data) {
        try {
            // A path such as "/aclk?x=1" is made absolute on a fixed https host, while full URLs
            // are kept as they are.
            if (url != null && url.startsWith("/")) {
                url = "https://www.google.com" + url;
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // When the ad has an "nb" value, it is sent alone and the click parameters are not added.
            if (data.getNb() != null) {
                builder.appendQueryParameter("nb", data.getNb());
            } else {
                // appendQueryParameter adds each entry and does not replace an existing one, so a
                // key already in the URL appears twice.
                for (Map.Entry<String, String> entry : data.getClickParameters().entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            // "ai" is read from the URI before the click tracker gets the builder.
            String ai = builder.build().getQueryParameter("ai");
            // The intent URI is built after this call, so any change the tracker makes to the
            // builder is part of the opened URL.
            clickTracker.trackClick(builder, ai);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(builder.build());
            container.getContext().startActivity(intent);
            // The listener is optional, and when it is null no one is notified.
            if (listener != null) {
                listener.onAdLeftApplication();
            }
        } catch (Throwable t) {
            // Catching Throwable keeps a failed click, such as having no activity to handle the
            // URI, from crashing the app.
            errorReporter.reportException(t);
        }
    }
}
