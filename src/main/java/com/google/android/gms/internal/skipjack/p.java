package com.google.android.gms.internal.skipjack;

/**
 * Listener of zzae: told whether the device is online, once at once and then on each change.
 * Calls come from more than one thread.
 */
interface p {
    void a(boolean connected);
}
