/*
 * Shared test setup for the promote tests: it stores an ad with its purchase options in the app's
 * repositories, opens PromoteActivity with the intent the app's purchase flow builds, and finds
 * views by their text. Tests call holdAd before open, because the screen reads the ad and its
 * options from those repositories. idle runs pending main-looper work and forces a fixed-size
 * layout, so lists bind their rows before a test looks for them. one and withText search only
 * views that are visible themselves and whose ancestors are all visible.
 */
package com.ebay.app.featurePurchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.activities.PromoteActivity;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.featurePurchase.models.PurchasableListingType;
import com.ebay.app.featurePurchase.repositories.PurchasableFeatureRepository;
import com.ebay.app.myAds.repositories.MyAdsRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The ad, its purchase options and the promote screen the tests open, and view lookups. */
class PromoteFixture {
    /**
     * The ad id used by every promote test; holdAd stores the ad and its options under this id.
     */
    static final String AD_ID = "1001";

    /** Holds the ad and its options: a posting fee, bump-up, highlight for 7, 14 and 28 days, two listing types. */
    static void holdAd() {
        Ad ad = new Ad(AD_ID);
        ad.setTitle("Mountain bike");
        ad.setActiveListingType("STANDARD");
        MyAdsRepository.getInstance().putAd(ad);
        PurchasableFeature fee = feature("AD_LISTING_FEE", "Posting fee", null, "5.00");
        // Only this feature is flagged as the listing fee, which is how the screen tells it apart
        // from the features that can be bought.
        fee.setListingFee(true);
        PurchasableFeatureRepository.getInstance().setAdOptions(AD_ID,
                Arrays.asList(fee, feature("AD_BUMP_UP", "Bump up", null, "9.00"), feature("AD_HIGHLIGHT", "Highlight", "7", "10.00"),
                        feature("AD_HIGHLIGHT", "Highlight", "14", "15.00"), feature("AD_HIGHLIGHT", "Highlight", "28", "25.00")),
                Arrays.asList(new PurchasableListingType("STANDARD", "Standard", "A plain listing", Arrays.asList("30 days online"),
                                new BigDecimal("0.00"), "PLN"),
                        new PurchasableListingType("PREMIUM", "Premium", "Shown above the others",
                                Arrays.asList("Top of search", "Featured badge"), new BigDecimal("20.00"), "PLN")));
    }

    static PurchasableFeature feature(String name, String displayName, String days, String price) {
        // The description is the display name plus " for your ad". A feature with no days also
        // gets no duration unit, while any feature with days gets the unit "day".
        return new PurchasableFeature(name, displayName, displayName + " for your ad", days, days == null ? null : "day",
                new BigDecimal(price), "PLN");
    }

    /** The promote screen for the order, opened with the intent the app's purchase flow builds. */
    static PromoteActivity open(PurchasableItemOrder order) {
        Intent intent = AppConfig.getInstance().getPurchaseFlow(RuntimeEnvironment.getApplication()).createIntent(order);
        // setup drives the activity through create, start and resume before the looper is idled.
        PromoteActivity activity = Robolectric.buildActivity(PromoteActivity.class, intent).setup().get();
        idle(activity);
        return activity;
    }

    static void idle(Activity activity) {
        // The first idle runs work posted while the activity started, such as fragment
        // transactions, before anything is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // An exact 480 by 4000 pixel measure makes the screen tall enough that a RecyclerView lays
        // out and binds all its rows, not just those that fit on a phone screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        // The second idle runs work posted during layout, such as row binding.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown view under root whose text is the given text. */
    static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    /**
     * Throws when the text matches no view or several views, and puts every shown text in the
     * message so a failing lookup shows what was actually on screen.
     */
    static View one(View root, String text) {
        List<View> found = withText(root, text);
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " views read \"" + text + "\" in\n" + dump(root));
        }
        return found.get(0);
    }

    private static void collect(View view, String text, List<View> found) {
        // INVISIBLE and GONE views are skipped together with their whole subtree, so text under a
        // hidden parent is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The match is exact on the text's string form, with no trimming and no case folding.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The shown texts, one line each. */
    static String dump(View view) {
        // Hidden views and their children are left out of the dump by the same rule that collect
        // uses.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(dump(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
