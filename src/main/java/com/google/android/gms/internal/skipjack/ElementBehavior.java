package com.google.android.gms.internal.skipjack;

/** A behaviour attached to a built element of an ad. */
interface ElementBehavior {
    void attach(ElementView view, ClickData data);
}
