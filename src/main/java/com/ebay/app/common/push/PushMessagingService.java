package com.ebay.app.common.push;

import android.os.Bundle;

import com.ebay.app.featurePurchase.bumpUpPush.BumpUpPushHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the app's pushes from the push-messaging service. The one push this app handles is the
 * bump-up (promote your ad) push, so each push's data goes to its handler.
 */
public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Bundle pushMessage = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            pushMessage.putString(entry.getKey(), entry.getValue());
        }
        BumpUpPushHandler.getInstance().handlePush(pushMessage);
    }
}
