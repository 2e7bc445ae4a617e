/*
 * Checks PostCompleteActivity, the screen shown after an ad is posted or edited. It is driven by
 * the "args" bundle of its intent and by sticky PostTransmissionEvent posts on the default
 * EventBus. The args and the signed-in user pick the confirmation message and the email address it
 * names. A transmission event, whether already sticky when the screen opens or posted while it is
 * open, updates the progress or status. It may also start a follow-up screen such as
 * PromoteActivity and finish, and it is removed from the bus once handled. Each opened screen is
 * kept in opened and torn down after the test, or earlier by openAfter, so only the newest one is
 * subscribed when an event is posted.
 */
package com.ebay.app.postAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.common.networking.api.ApiError;
import com.ebay.app.common.networking.api.ApiErrorCode;
import com.ebay.app.common.utils.AppContext;
import com.ebay.app.featurePurchase.activities.PromoteActivity;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.postAd.activities.PostCompleteActivity;
import com.ebay.app.postAd.transmission.PostTransmissionEvent;
import com.ebay.app.postAd.transmission.PostTransmissionEvent.FlowMode;
import com.ebay.app.postAd.transmission.PostTransmissionResult;
import com.ebay.app.sponsoredAd.definitions.SponsoredAdPlacement;
import com.ebay.app.sponsoredAd.events.SponsoredAdEvent;
import com.ebay.app.userAccount.UserManager;
import com.ebay.app.userAccount.models.ContactInformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostCompleteActivityTest {

    /**
     * A subscriber used only by the last test, to count the SponsoredAdEvents posted while a
     * screen opens.
     */
    public static class SponsoredAdListener {
        final List<SponsoredAdEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(SponsoredAdEvent event) {
            events.add(event);
        }
    }

    @Before
    public void reset() {
        // Signed out, with the contact details the poster entered.
        UserManager.getInstance().signOut();
        UserManager.getInstance().signIn(null, null, null, new ContactInformation("me@contact.example"));
        // Drops sticky events left by an earlier test, so they are not delivered to the next
        // screen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private final List<ActivityController<PostCompleteActivity>> opened = new ArrayList<>();

    /** Closes the screens opened so far, so that only the next one listens to EventBus. */
    @After
    public void closeAll() {
        for (ActivityController<PostCompleteActivity> controller : opened) {
            // Runs each screen through its full teardown; a screen left alive could take a sticky
            // event meant for a later one.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    @After
    public void signOut() {
        // Signs out after each test too, so the user state does not reach other test classes.
        UserManager.getInstance().signOut();
    }

    private static Ad ad(boolean payable, String email) {
        // Ad id "42" and title "Bike" reappear in the promote order and title checks below.
        Ad ad = new Ad("42");
        ad.setTitle("Bike");
        ad.setPayable(payable);
        ad.setUserEmail(email);
        return ad;
    }

    /** The intent BasePromoteActivity.openPostCompleteScreen builds. */
    private ActivityController<PostCompleteActivity> open(Ad ad, boolean isNewAd, boolean isUserManagedAd, String userEmail) {
        Bundle args = new Bundle();
        args.putInt("passCount", 1);
        args.putParcelable("ad", ad);
        args.putBoolean("isNewAd", isNewAd);
        args.putBoolean("isUserManagedAd", isUserManagedAd);
        // With null the key is left out, so the screen sees no userEmail at all rather than a null
        // value.
        if (userEmail != null) {
            args.putString("userEmail", userEmail);
        }
        Intent intent = new Intent(AppContext.getContext(), PostCompleteActivity.class).putExtra("args", args);
        // setup() takes the screen to resumed, so whatever it does on open has run by the time
        // this returns.
        ActivityController<PostCompleteActivity> controller = Robolectric.buildActivity(PostCompleteActivity.class, intent).setup();
        opened.add(controller);
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String message(Ad ad, boolean isNewAd, boolean isUserManagedAd, String userEmail) {
        return text(open(ad, isNewAd, isUserManagedAd, userEmail).get(), R.id.post_complete_message);
    }

    @Test
    public void confirmationMessages() {
        // A payable new ad while no account is signed in: the poster is asked to sign in and pay.
        assertEquals("Your ad is saved. Sign in to pay for it and Classifieds will publish it.",
                message(ad(true, null), true, false, null));
        // Signed in with an account, a payable user-managed ad asks for payment in My Ads.
        UserManager.getInstance().signIn("u1", "r1", "me@account.example", new ContactInformation("me@contact.example"));
        assertEquals("Your ad is saved. Pay for it in My Ads and Classifieds will publish it.",
                message(ad(true, null), false, true, null));

        // A non-payable, non-new, user-managed ad counts as an edit: the message says the changes
        // are live and the screen sets RESULT_OK.
        PostCompleteActivity edited = open(ad(false, null), false, true, null).get();
        assertEquals("Your changes are live on Classifieds.", text(edited, R.id.post_complete_message));
        assertEquals(Activity.RESULT_OK, shadowOf(edited).getResultCode());
        // The same ad marked new gives the "ad is live" message instead.
        assertEquals("Your ad is live on Classifieds.", message(ad(false, null), true, true, null));

        // Ads that are not user-managed need email confirmation. The address comes first from the
        // ad's own email, then the userEmail argument, then the account email, then the contact
        // email, and otherwise is an empty string.
        String confirm = "We sent an email to %s. Open the link in it to publish your ad.";
        assertEquals(String.format(confirm, "ad@owner.example"), message(ad(false, "ad@owner.example"), true, false, "caller@x.example"));
        assertEquals(String.format(confirm, "caller@x.example"), message(ad(false, null), true, false, "caller@x.example"));
        assertEquals(String.format(confirm, "me@account.example"), message(ad(false, null), true, false, null));
        // reset() signs out and back in with only contact details, so the contact email is the one
        // left.
        reset();
        assertEquals(String.format(confirm, "me@contact.example"), message(ad(false, null), true, false, null));
        UserManager.getInstance().signOut();
        // With nobody signed in no email is known, so %s is filled with "".
        assertEquals(String.format(confirm, ""), message(ad(false, null), true, false, null));
    }

    /** Posts the event sticky, opens the screen, and checks the event was handled and removed. */
    private ActivityController<PostCompleteActivity> openAfter(PostTransmissionEvent event) {
        // Closes earlier screens first, so the sticky event reaches only the one opened next.
        closeAll();
        EventBus.getDefault().postSticky(event);
        ActivityController<PostCompleteActivity> controller = open(ad(false, null), true, false, null);
        // The screen consumed the sticky event on open, so none is left on the bus.
        assertNull(EventBus.getDefault().getStickyEvent(PostTransmissionEvent.class));
        return controller;
    }

    @Test
    public void stickyTransmissionStates() {
        // The last two numbers, 2 and 5, come back as "2 of 5 images uploaded" while posting is in
        // progress.
        PostCompleteActivity activity = openAfter(new PostTransmissionEvent(FlowMode.POST_AD, false, null, false, null, false, 2, 5)).get();
        assertEquals("Posting your ad", text(activity, R.id.post_progress_title));
        assertEquals("2 of 5 images uploaded", text(activity, R.id.post_progress_content));

        // A finished post carrying its ad shows that ad's title.
        activity = openAfter(new PostTransmissionEvent(FlowMode.POST_AD, true, ad(false, null))).get();
        assertEquals("Bike", text(activity, R.id.post_complete_ad_title));

        // The cancelled flag gives the cancelled status.
        activity = openAfter(new PostTransmissionEvent(FlowMode.POST_AD, false, null, true)).get();
        assertEquals("Posting was cancelled.", text(activity, R.id.post_complete_status));

        // A network-failure error with a retry intent shows the offline status, and the screen
        // stays open, unlike the cases that start another screen.
        PostTransmissionResult offline = new PostTransmissionResult(new ApiError(ApiErrorCode.NETWORK_FAILURE_ERROR), new Intent("retry"));
        activity = openAfter(new PostTransmissionEvent(FlowMode.POST_AD, false, null, false, offline)).get();
        assertEquals("No connection. Your ad was not posted yet.", text(activity, R.id.post_complete_status));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resultIntentStartsOnceAndFinishes() {
        Intent next = new Intent("com.ebay.app.VERIFY_PHONE");
        // With no error but a next intent, the screen starts that exact intent and finishes.
        ActivityController<PostCompleteActivity> controller =
                openAfter(new PostTransmissionEvent(FlowMode.EDIT_AD, false, null, false, new PostTransmissionResult(null, next)));
        assertEquals(next, shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());

        // After stop and restart no second start happens, because the handled event is already
        // gone from the bus.
        controller.pause().stop().restart().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void laterEventWhileOpen() {
        PostCompleteActivity activity = open(ad(false, null), true, false, null).get();
        // Posted while the screen is open, the event is delivered at once; with the final flag set
        // it shows "Finishing up".
        EventBus.getDefault().postSticky(new PostTransmissionEvent(FlowMode.POST_AD, false, null, false, null, true));
        assertEquals("Finishing up", text(activity, R.id.post_progress_content));
        assertNull(EventBus.getDefault().getStickyEvent(PostTransmissionEvent.class));
    }

    @Test
    public void purchaseNeededStartsPromoteScreen() {
        // A successful post of a payable ad needs a purchase, so the screen opens PromoteActivity
        // for it and finishes.
        PostCompleteActivity activity = openAfter(new PostTransmissionEvent(FlowMode.POST_AD, true, ad(true, null))).get();
        Intent promote = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromoteActivity.class.getName(), promote.getComponent().getClassName());
        PurchasableItemOrder order = promote.getBundleExtra("args").getParcelable("feature_order");
        assertEquals("42", order.getSingleOrderAdId());
        assertTrue(order.isNewAd());
        // The order is marked as a new ad only, neither edited nor a repost.
        assertFalse(order.isEditedAd() || order.isRepost());
        assertTrue(activity.isFinishing());
        // The promote screen accepts the intent it was given and stays open.
        assertFalse(Robolectric.buildActivity(PromoteActivity.class, promote).setup().get().isFinishing());
    }

    @Test
    public void asksForSponsoredAdWithItsAd() {
        SponsoredAdListener listener = new SponsoredAdListener();
        EventBus.getDefault().register(listener);
        // The listener is unregistered in finally so it cannot linger on the shared default bus if
        // open throws.
        try {
            open(ad(false, null), true, false, null);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // Opening the screen requests exactly one sponsored ad, for the post-success bottom
        // placement.
        assertEquals(1, listener.events.size());
        assertEquals(SponsoredAdPlacement.SYI_POST_SUCCESS_BOTTOM, listener.events.get(0).getParams().getPlacement());
    }
}
