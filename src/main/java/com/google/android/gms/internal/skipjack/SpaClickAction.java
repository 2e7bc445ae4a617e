/*
 * Handles a click on a shopping ad: it always queues a click ping through the request queue, then,
 * when a listener was given, reports the ad's sku and igi fields from the root view to it.
 */
package com.google.android.gms.internal.skipjack;

import android.view.View;

import com.google.android.gms.ads.afsn.AdListener;

/**
 * This class handles SPA click events by enqueuing a click request and notifying the
 * associated listener.
 */
public final class SpaClickAction implements ClickAction {
    private final RequestQueue queue;
    private final AdListener listener;
    private final ClickTracker clickTracker;
    private final boolean addToCart;

    public SpaClickAction(RequestQueue requestQueue, AdListener listener,
            ClickTracker clickTracker, boolean addToCart) {
        this.queue = requestQueue;
        this.listener = listener;
        this.clickTracker = clickTracker;
        this.addToCart = addToCart;
    }

    @Override
    public final void onClick(View container, String url, ClickData data) {
        queue.add(new ClickPingTask(url, queue, clickTracker));
        String sku = data.getRoot().getField("sku");
        String adGroupId = data.getRoot().getField("igi");
        if (listener == null) {
            return;
        }
        // Each click is reported as either add-to-cart or a plain ad click, fixed by the flag
        // chosen at construction.
        if (addToCart) {
            listener.onSpaAddToCartClicked(sku, adGroupId);
        } else {
            listener.onSpaAdClicked(sku, adGroupId);
        }
    }
}
