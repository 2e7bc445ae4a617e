package com.google.android.gms.internal.skipjack;

import android.view.View;

import com.google.android.gms.ads.afsn.AdListener;

/**
 * This class handles SPA click events by enqueuing a click request and notifying the
 * associated listener.
 */
public final class SpaClickAction implements ClickAction {
    private final RequestQueue a;
    private final AdListener b;
    private final ClickTracker c;
    private final boolean d;

    public SpaClickAction(RequestQueue requestQueue, AdListener listener,
            ClickTracker clickTracker, boolean addToCart) {
        this.a = requestQueue;
        this.b = listener;
        this.c = clickTracker;
        this.d = addToCart;
    }

    @Override
    public final void a(View container, String url, ClickData data) {
        RequestQueue queue = this.a;
        // The click request is queued before the listener is called. The flag fixed at
        // construction chooses which callback receives sku and igi.
        queue.a(new ClickPingTask(url, queue, c));
        String sku = data.c().a("sku");
        String adGroupId = data.c().a("igi");
        if (b == null) {
            return;
        }
        if (d) {
            b.onSpaAddToCartClicked(sku, adGroupId);
        } else {
            b.onSpaAdClicked(sku, adGroupId);
        }
    }
}
