package com.google.android.gms.internal.skipjack;

/** A behaviour attached to a built element of an ad. */
interface ElementBehavior {
    void a(ElementView view, ClickData data);
}
