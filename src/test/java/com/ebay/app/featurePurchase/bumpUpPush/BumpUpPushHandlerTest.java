/*
 * Checks that a bump-up push, delivered as a messaging intent to the service the app declares for
 * it, posts a notification on the "bump_up" channel. A tap on that notification leads through
 * NotificationMediatorActivity to BumpUpActivity, which shows PromoteAdFragment for the pushed ad.
 * Each test builds the push through deliver, then reads the posted notification from the shadow
 * NotificationManager. In both tests the notification id is 20000000 plus the ad id. The second
 * test checks the fallback title and four pushes that post nothing.
 */
package com.ebay.app.featurePurchase.bumpUpPush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ebay.app.common.activities.NotificationMediatorActivity;
import com.ebay.app.common.config.AppConfig;
import com.ebay.app.featurePurchase.activities.BumpUpActivity;
import com.ebay.app.featurePurchase.fragments.PromoteAdFragment;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.gumtree.pl.PolishAppConfig;
import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BumpUpPushHandlerTest {
    private Application app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        // The handler keeps the Application it was made with; Robolectric makes a new one per test.
        ReflectionHelpers.setStaticField(BumpUpPushHandler.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears recorded hits so getSentHits().get(0) below is the current test's first hit.
        Tracker.getInstance().clear();
    }

    /** Delivers a push as the messaging service does: an intent to the app's messaging service. */
    @SuppressWarnings("unchecked")
    private void deliver(String... keyValues) throws Exception {
        // The action is the one the messaging library's service listens for; setPackage keeps
        // resolution inside this app.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Extras come as key/value pairs, so "adId","12345" puts adId=12345; an odd count would
        // throw on keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            push.putExtra(keyValues[i], keyValues[i + 1]);
        }
        // Finds the service class from the manifest rather than naming it, so the test drives
        // whichever service handles the action; with no match resolveService returns null and this
        // line throws.
        String service = app.getPackageManager().resolveService(push, 0).serviceInfo.name;
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with the push, as the
        // system would on delivery.
        Robolectric.buildService((Class<? extends Service>) Class.forName(service), push).create().startCommand(0, 1);
    }

    @Test
    public void bumpUpPushPostsNotificationThatOpensPromoteScreen() throws Exception {
        // The "title" extra carries a JSON object whose "title" and "body" become the
        // notification's title and text.
        deliver("adId", "12345", "title", "{\"body\":\"Boost your ad\",\"title\":\"Promote\"}");

        // Exactly one notification is posted, and its id 20012345 follows from ad id 12345.
        assertEquals(1, shadowOf(notificationManager).size());
        Notification notification = shadowOf(notificationManager).getNotification(20012345);
        assertEquals("Promote", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Boost your ad", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("bump_up", notification.getChannelId());
        // The channel must exist on the manager, not only be named by the notification.
        assertNotNull(notificationManager.getNotificationChannel("bump_up"));

        // Tapping: the last intent of the pending intent's stack is the mediator.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        // The pending intent holds a back stack; only its last intent is the screen launched on
        // tap.
        Intent tapped = stack[stack.length - 1];
        assertEquals(NotificationMediatorActivity.class.getName(), tapped.getComponent().getClassName());
        NotificationMediatorActivity mediator = Robolectric.buildActivity(NotificationMediatorActivity.class, tapped).setup().get();
        // The mediator finishes at once, after sending one tracking hit labelled "BumpUp" and
        // starting the next screen.
        assertTrue(mediator.isFinishing());
        Map<String, String> hit = Tracker.getInstance().getSentHits().get(0);
        assertEquals("BumpUp", hit.get("label"));

        Intent opened = shadowOf(mediator).getNextStartedActivity();
        assertEquals(BumpUpActivity.class.getName(), opened.getComponent().getClassName());
        // The ad id travels as a PurchasableItemOrder under "feature_order" inside the "args"
        // bundle.
        PurchasableItemOrder order = opened.getBundleExtra("args").getParcelable("feature_order");
        assertEquals("12345", order.getSingleOrderAdId());

        BumpUpActivity promote = Robolectric.buildActivity(BumpUpActivity.class, opened).setup().get();
        // Idles the main looper so the fragment transaction posted during setup runs before the
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = promote.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof PromoteAdFragment);
        PurchasableItemOrder shownOrder = shown.getArguments().getParcelable("feature_order");
        assertEquals("12345", shownOrder.getSingleOrderAdId());
    }

    @Test
    public void defaultTitleAndPushesThatPostNothing() throws Exception {
        // JSON without "title" falls back to "Classifieds"; the id 20000007 is 20000000 plus ad id
        // 7.
        deliver("adId", "7", "title", "{\"body\":\"Boost your ad\"}");
        Notification notification = shadowOf(notificationManager).getNotification(20000007);
        assertEquals("Classifieds", notification.extras.getString(Notification.EXTRA_TITLE));

        // These four pushes each post nothing: one with no body, one with no adId, one with an
        // eleven-digit ad id, and one sent with the config flag off. The final count therefore
        // stays at the single notification for ad 7.
        deliver("adId", "8", "title", "{\"title\":\"Promote\"}");
        deliver("title", "{\"body\":\"Boost your ad\",\"title\":\"Promote\"}");
        deliver("adId", "99999999999", "title", "{\"body\":\"Boost your ad\"}");
        // An anonymous subclass whose instance initializer turns promoteAdPushEnabled off before
        // the last push.
        AppConfig.setInstance(new PolishAppConfig() {{
            promoteAdPushEnabled = false;
        }});
        deliver("adId", "9", "title", "{\"body\":\"Boost your ad\",\"title\":\"Promote\"}");
        assertEquals(1, shadowOf(notificationManager).size());
    }
}
