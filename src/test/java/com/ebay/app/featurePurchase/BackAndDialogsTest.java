/*
 * Robolectric tests of how the promote screen handles the back button and its dialogs. Each test
 * opens PromoteActivity on the ad that PromoteFixture stores, then drives it through clicks and
 * back presses. The test instance subscribes to the default EventBus and records each cancel,
 * price-drop choice and listing-type selection in one shared list, so assertions can check both
 * what reached the bus and in what order. Tracker hits are cleared before each test, so the first
 * recorded hit belongs to that test.
 */
package com.ebay.app.featurePurchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ebay.app.R;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.activities.PromoteActivity;
import com.ebay.app.featurePurchase.events.ListingTypeSelectedEvent;
import com.ebay.app.featurePurchase.events.OrderCancelledEvent;
import com.ebay.app.featurePurchase.events.PriceDropChoiceEvent;
import com.ebay.app.featurePurchase.fragments.PromoteListFragment;
import com.ebay.app.featurePurchase.fragments.dialogs.PriceDropDialog;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.myAds.activities.MyAdsActivity;
import com.ebay.app.postAd.activities.PostCompleteActivity;
import com.google.android.gms.analytics.Tracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.ebay.app.featurePurchase.PromoteFixture.AD_ID;
import static com.ebay.app.featurePurchase.PromoteFixture.idle;
import static com.ebay.app.featurePurchase.PromoteFixture.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackAndDialogsTest {
    /**
     * Events seen by the subscribers, in arrival order. A price-drop choice is stored as its
     * boolean and a listing type as its name, so the list's toString can be compared directly, for
     * example "[true, false]".
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void listen() {
        PromoteFixture.holdAd();
        // Clearing the recorded hits lets a later get(0) read the first hit this test caused
        // rather than one left over from an earlier test.
        Tracker.getInstance().clear();
        // The default EventBus is one per process, so registration happens per test and is undone
        // in stopListening. Without that, a finished test instance would keep collecting events
        // from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(OrderCancelledEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onEvent(PriceDropChoiceEvent event) {
        posted.add(event.isShowPrice());
    }

    @Subscribe
    public void onEvent(ListingTypeSelectedEvent event) {
        posted.add(event.getListingType().getName());
    }

    @Test
    public void backFromANewAdOpensPostComplete() {
        PurchasableItemOrder order = new PurchasableItemOrder(AD_ID, FeatureConstants.SellingPoint.MY_ADS);
        // Marking the order as a new ad is what routes back to the post-complete screen instead of
        // to the previous fragment.
        order.setNewAd(true);
        PromoteActivity activity = PromoteFixture.open(order);
        activity.onBackPressed();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostCompleteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MyAdsActivity.class.getName(), started.getStringExtra("ParentActivity"));
        Bundle args = started.getBundleExtra("args");
        assertEquals(AD_ID, ((Ad) args.getParcelable("ad")).getId());
        assertTrue(args.getBoolean("isNewAd"));
        assertFalse(args.getBoolean("isUserManagedAd"));
        assertEquals(1, args.getInt("passCount"));
        assertTrue(activity.isFinishing());
        // Leaving a new ad this way must not post a cancel or any other recorded event.
        assertTrue(posted.isEmpty());
    }

    @Test
    public void backFromAnyOtherOrderGoesBackAndCancels() {
        PromoteActivity activity = PromoteFixture.open(new PurchasableItemOrder(AD_ID, FeatureConstants.SellingPoint.MY_ADS));
        // Continue moves from the feature list to the review step, so the first back press below
        // has a fragment to return to.
        one(activity.getWindow().getDecorView(), "Continue").performClick();
        idle(activity);
        activity.onBackPressed();
        idle(activity);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flow_fragment_container) instanceof PromoteListFragment);
        assertEquals("GoBack", Tracker.getInstance().getSentHits().get(0).get("action"));
        // Exactly one event reaches the subscribers, from the first back press only.
        assertEquals(1, posted.size());
        assertFalse(activity.isFinishing());
        // With the list fragment now at the bottom of the flow, a second back press finishes the
        // activity without starting another screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void priceDropDialogPostsTheChoice() {
        PromoteActivity activity = PromoteFixture.open(new PurchasableItemOrder(AD_ID, FeatureConstants.SellingPoint.MY_ADS));
        // Each pass shows a fresh dialog and presses one of its two buttons: first show-price,
        // then no-thanks. The buttons are expected to post true and false respectively.
        for (int button : new int[] {R.id.price_drop_show_price_button, R.id.price_drop_no_thanks_button}) {
            PriceDropDialog dialog = PriceDropDialog.newInstance(PromoteFixture.feature("AD_PRICE_DROP", "Price drop", null, "4.50"));
            dialog.show(activity.getSupportFragmentManager(), "price_drop");
            idle(activity);
            // The price 4.50 must be shown with a comma decimal and a non-breaking space before
            // the currency, matching the app's formatting exactly.
            one(dialog.getView(), "Show the new price of 4,50\u00a0zł on your ad");
            dialog.getView().findViewById(button).performClick();
            idle(activity);
            // Either button must dismiss the dialog.
            assertFalse(dialog.isAdded());
        }
        assertEquals("[true, false]", posted.toString());
    }

    @Test
    public void listingTypeDialogShowsTheTypeAndSelectsIt() {
        PromoteActivity activity = PromoteFixture.open(new PurchasableItemOrder(AD_ID, FeatureConstants.SellingPoint.MY_ADS));
        // "About Premium" opens the listing-type dialog, which is looked up below by its fragment
        // tag.
        one(activity.getWindow().getDecorView(), "About Premium").performClick();
        idle(activity);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("listing_type_dialog");
        View view = dialog.getView();
        one(view, "Premium");
        one(view, "20,00\u00a0zł");
        one(view, "Shown above the others");
        // The listing type's features are shown as bullet lines, each ending in a newline,
        // including the last.
        one(view, "\u2022 Top of search\n\u2022 Featured badge\n");
        view.findViewById(R.id.dialog_button_positive).performClick();
        idle(activity);

        assertEquals("[PREMIUM]", posted.toString());
        assertFalse(dialog.isAdded());
        PromoteListFragment list = (PromoteListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flow_fragment_container);
        // Confirming the dialog updates the order held by the list fragment, not only the event
        // sent on the bus.
        assertEquals("PREMIUM", list.getOrder().getOrderedListingTypeForAd(AD_ID).getName());
    }
}
