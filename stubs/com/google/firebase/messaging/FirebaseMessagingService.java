/*
 * Stand-in for the push-messaging service's app-side service (Firebase Cloud Messaging is not
 * served here). A push reaches the app the way the real service delivers it: an intent with the
 * action "com.google.firebase.MESSAGING_EVENT" starts the app's subclass, the intent's extras
 * being the message's data, and the data is handed to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
