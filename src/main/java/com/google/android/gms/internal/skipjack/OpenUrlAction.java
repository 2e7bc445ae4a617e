package com.google.android.gms.internal.skipjack;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.afsn.AdListener;

import java.util.Map;

public final class OpenUrlAction implements ClickAction {
    private final AdListener a;
    private final ClickTracker b;
    private final ErrorReporter c;

    public OpenUrlAction(
            AdListener listener, ClickTracker clickTracker, ErrorReporter errorReporter) {
        this.a = listener;
        this.b = clickTracker;
        this.c = errorReporter;
    }

    @Override
    public final void a(View container, String url, ClickData data) {
        try {
            if (url != null && url.startsWith("/")) {
                String valueOf = String.valueOf(url);
                url = valueOf.length() != 0 ? "https://www.google.com".concat(valueOf)
                        : new String("https://www.google.com");
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // When g() is set, it is sent alone as "nb" and the f() map is not added.
            if (data.g() != null) {
                builder.appendQueryParameter("nb", data.g());
            } else {
                for (Map.Entry<String, String> entry : data.f().entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            // "ai" is read from the URI before b.a gets the builder.
            String ai = builder.build().getQueryParameter("ai");
            b.a(builder, ai);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(builder.build());
            container.getContext().startActivity(intent);
            if (a != null) {
                a.onAdLeftApplication();
            }
        } catch (Throwable t) {
            c.a(t);
        }
    }
}
