package com.google.android.gms.internal.skipjack;

/**
 * Listener of ConnectivityMonitor: told whether the device is online, once at once and then on each change.
 * Calls come from more than one thread.
 */
interface ConnectivityListener {
    void onConnectivityChanged(boolean connected);
}
