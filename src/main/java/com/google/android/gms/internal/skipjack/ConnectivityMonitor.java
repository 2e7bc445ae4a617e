/*
 * Tells a ConnectivityListener whether the device is online. It answers once right away on the
 * calling thread, then on each connectivity or Wi-Fi state broadcast, which is delivered on a
 * dedicated HandlerThread. start keeps no reference to the monitor; the registered receiver holds
 * it and reads its listener and connectivityManager fields.
 */
package com.google.android.gms.internal.skipjack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Monitors changes to the device connectivity status.
 */
public final class ConnectivityMonitor {
    private final BroadcastReceiver receiver;

    final ConnectivityListener listener;
    final ConnectivityManager connectivityManager;

    static void start(ConnectivityListener listener, Context context) {
        new ConnectivityMonitor(listener, context);
    }

    private ConnectivityMonitor(ConnectivityListener listener, Context context) {
        // The application context is used for the system service and the receiver registration.
        context = context.getApplicationContext();
        this.listener = listener;
        connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        receiver = new ConnectivityReceiver(this);

        // Broadcasts are handled on this thread's looper rather than the caller's thread, so the
        // listener is called from more than one thread.
        HandlerThread thread = new HandlerThread("Broadcast Receiver");
        thread.start();
        Handler handler = new Handler(thread.getLooper());

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        context.registerReceiver(receiver, filter, null, handler);

        // Check the current state right away instead of waiting for the first change event.
        receiver.onReceive(null, null);
    }
}
