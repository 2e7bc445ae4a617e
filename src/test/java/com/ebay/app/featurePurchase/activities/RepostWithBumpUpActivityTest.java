/*
 * Robolectric tests of the modal offered when an ad is reposted: it offers a bump-up, and the user
 * can repost with it, without it, or leave. open builds the activity from an args bundle holding
 * the ad and the bump-up feature, with a fresh ad id each time, so that the repository check at
 * the end sees only what each choice stored. Every exit path is expected to finish the activity
 * with the fade animations. Only the with-bump-up choice starts another screen, and only the
 * without-bump-up choice stores repost extras on the ad.
 */
package com.ebay.app.featurePurchase.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.myAds.repositories.MyAdsRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepostWithBumpUpActivityTest {
    /**
     * The bump-up offered to the user: it has no duration or unit, and costs 9.99 in PLN.
     */
    private final PurchasableFeature bumpUp =
            new PurchasableFeature("AD_BUMP_UP", "Bump up", "Back to the top", null, null, new BigDecimal("9.99"), "PLN");

    private RepostWithBumpUpActivity open(String adId) {
        Bundle args = new Bundle();
        args.putParcelable("ad", new Ad(adId));
        args.putParcelable("bump_up", bumpUp);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepostWithBumpUpActivity.class).putExtra("args", args);
        return Robolectric.buildActivity(RepostWithBumpUpActivity.class, intent).setup().get();
    }

    /**
     * Checks that the activity is finishing and has queued the fade-in and fade-out resources as
     * its pending transition.
     */
    private static void assertFadedOut(RepostWithBumpUpActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.activity_fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.activity_fade_out, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void modalOffersBumpUpAndRepostsWithOrWithoutIt() {
        RepostWithBumpUpActivity with = open("42");
        String offer = ((TextView) with.findViewById(R.id.repost_bump_up_offer)).getText().toString();
        // Only the prefix and the currency are checked, so the exact spacing the price formatter
        // puts before the currency does not matter here.
        assertTrue(offer, offer.startsWith("Bump up for 9,99") && offer.contains("zł"));

        with.findViewById(R.id.repost_with_bump_up_button).performClick();
        assertFadedOut(with);
        Intent promote = shadowOf(with).getNextStartedActivity();
        assertEquals(PromoteActivity.class.getName(), promote.getComponent().getClassName());
        // The promote screen receives a repost order for this single ad that contains only the
        // bump-up.
        PurchasableItemOrder order = promote.getBundleExtra("args").getParcelable("feature_order");
        assertTrue(order.isRepost());
        assertEquals("42", order.getSingleOrderAdId());
        List<PurchasableFeature> features = order.getOrderedFeaturesForAd("42");
        assertEquals(1, features.size());
        assertEquals("AD_BUMP_UP", features.get(0).getName());

        RepostWithBumpUpActivity without = open("43");
        without.findViewById(R.id.repost_without_bump_up_button).performClick();
        assertFadedOut(without);
        assertNull(shadowOf(without).getNextStartedActivity());
        // Declining stores repost extras on the ad in the repository, flagging the bump-up nudge
        // and keeping the offered feature.
        Bundle repost = MyAdsRepository.getInstance().getAd("43").getRepostExtras();
        assertTrue(repost.getBoolean("nudge_bump_up"));
        assertEquals("AD_BUMP_UP", ((PurchasableFeature) repost.getParcelable("bump_up")).getName());
    }

    @Test
    public void closeAndBackLeaveWithFadeAndNoRepost() {
        RepostWithBumpUpActivity closed = open("44");
        closed.findViewById(R.id.repost_close).performClick();
        assertFadedOut(closed);

        RepostWithBumpUpActivity back = open("45");
        back.onBackPressed();
        assertFadedOut(back);
        assertNull(shadowOf(back).getNextStartedActivity());
        // Closing or going back stores nothing, so neither ad is in the repository afterwards.
        assertNull(MyAdsRepository.getInstance().getAd("44"));
        assertNull(MyAdsRepository.getInstance().getAd("45"));
    }
}
