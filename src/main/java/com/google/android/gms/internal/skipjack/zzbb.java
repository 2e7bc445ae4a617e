package com.google.android.gms.internal.skipjack;

/** A behaviour attached to a built element of an ad. */
interface zzbb {
    void a(zzbf view, zzbe data);
}
