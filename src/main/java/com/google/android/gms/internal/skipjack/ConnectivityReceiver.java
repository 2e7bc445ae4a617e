package com.google.android.gms.internal.skipjack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

/**
 * The receiver of ConnectivityMonitor. It is also called with null arguments for the first check, so it reads the
 * state from the ConnectivityManager and not from the broadcast.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    private final ConnectivityMonitor monitor;

    ConnectivityReceiver(ConnectivityMonitor owner) {
        this.monitor = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = monitor.connectivityManager.getActiveNetworkInfo();
        monitor.listener.onConnectivityChanged(info != null && info.isConnected());
    }
}
