/*
 * Trampoline screen for notifications. createIntent stores the target screen's class name as an
 * extra. onCreate sends a "PushOpened" event when a push type extra is present, starts the target
 * with all received extras except the routing key, and then finishes.
 */
package com.ebay.app.common.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ebay.app.common.analytics.AnalyticsEvent;

/**
 * Opened by a tapped notification: tracks which push was opened, then opens the notification's
 * target screen with the extras it received, and closes.
 */
public class NotificationMediatorActivity extends AppActivity {
    private static final String TARGET_ACTIVITY = "TargetActivity";
    private static final String PUSH_TYPE = "PushTypeForTracking";

    public static Intent createIntent(Context context, Class<?> target) {
        // The class is stored by name, since an Intent extra cannot hold a Class.
        return new Intent(context, NotificationMediatorActivity.class).putExtra(TARGET_ACTIVITY, target.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent received = getIntent();
        String pushType = received.getStringExtra(PUSH_TYPE);
        // No event is sent when the intent carries no push type.
        if (pushType != null) {
            new AnalyticsEvent().setCategory("Push").setLabel(pushType).sendEvent("PushOpened");
        }
        String target = received.getStringExtra(TARGET_ACTIVITY);
        if (target != null) {
            // putExtras copies every received extra, including the push type; only the target key
            // is then removed.
            Intent intent = new Intent().setClassName(this, target).putExtras(received);
            intent.removeExtra(TARGET_ACTIVITY);
            startActivity(intent);
        }
        // Runs even when no target was given, so this screen never stays open.
        finish();
    }
}
