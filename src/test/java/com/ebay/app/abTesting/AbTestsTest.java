/*
 * Checks how the A/B test classes turn a bucket string read from the remote config into a variant,
 * a tracking suffix and an analytics label. Buckets look like "B_TRACKING" or "A_ON": the letter
 * picks the variant, while the second part decides whether a class that declares tracking groups
 * puts the user in one. Some checks also need a local switch from StateUtils or AppConfig to
 * agree. The remote values are cleared before each test.
 */
package com.ebay.app.abTesting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ebay.app.abTesting.firebase.FirebaseRemoteConfigManager;
import com.ebay.app.common.analytics.adjust.AdjustSdkChecker;
import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.utils.StateUtils;
import com.ebay.gumtree.pl.PolishAppConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbTestsTest {
    private final FirebaseRemoteConfig remote = FirebaseRemoteConfigManager.getConfig();

    @Before
    public void clearRemoteConfig() {
        // Without this, bucket values set by one test would leak into the next one that reads the
        // same key.
        remote.clear();
    }

    @Test
    public void bucketFromRemoteConfigDecidesVariantSuffixAndLabel() {
        remote.setValue("sIconBadgeAbTest", "B_TRACKING");
        // A fresh object is built after every setValue, so these tests never rely on an existing
        // object noticing a changed bucket.
        IconBadgeAbTest badge = new IconBadgeAbTest();
        assertTrue(badge.isVariantB());
        assertEquals("_b", badge.getTrackingSuffix());
        assertEquals("6749-IconBadge_b", badge.abLabel());

        remote.setValue("sIconBadgeAbTest", "A_ON");
        badge = new IconBadgeAbTest();
        assertFalse(badge.isVariantB());
        assertEquals("_a", badge.getTrackingSuffix());
        // An A bucket still counts as a test group and gets the "_a" suffix, but it carries an
        // empty label, while "B_TRACKING" gives the numbered label.
        assertEquals("", badge.abLabel());
        assertTrue(badge.isInAnyTestGroup());

        // A null bucket puts the user in no group, with an empty suffix and no variant B.
        remote.setValue("sIconBadgeAbTest", null);
        badge = new IconBadgeAbTest();
        assertFalse(badge.isInAnyTestGroup());
        assertFalse(badge.isVariantB());
        assertEquals("", badge.getTrackingSuffix());

        // a test whose tracking groups also carry testIdDfp
        remote.setValue("sPostAdButtonTest", "B_TRACKING");
        PostAdButtonAbTest button = new PostAdButtonAbTest();
        assertTrue(button.isVariantB());
        // For this test both A and B tracking buckets carry a label, with the bucket's letter
        // added to the same fixed prefix.
        assertEquals("bolt-60661-b", button.abLabel());
        remote.setValue("sPostAdButtonTest", "A_TRACKING");
        button = new PostAdButtonAbTest();
        assertFalse(button.isVariantB());
        assertEquals("bolt-60661-a", button.abLabel());
    }

    @Test
    public void navBarIsOnForGroupBOrTheLocalSwitch() {
        remote.setValue("sNavBarTest", "B_ON");
        assertTrue(new NavBarAbTest().isGroupBOrStateEnabled());

        // NavBarAbTest declares no tracking groups, so this bucket puts the user in none
        remote.setValue("sNavBarTest", "B_TRACKING");
        NavBarAbTest navBar = new NavBarAbTest();
        assertFalse(navBar.isInAnyTestGroup());
        // Being in no group also means that group B is not counted as enabled here.
        assertFalse(navBar.isGroupBOrStateEnabled());

        // The local switch alone turns the nav bar on, even though the remote bucket puts the user
        // in no group.
        new StateUtils().setNavBarEnabled(true);
        assertTrue(new NavBarAbTest().isGroupBOrStateEnabled());
    }

    @Test
    public void homepageFeedChecksAndNativeAdFlag() {
        remote.setValue("sHomepageFeedTest", "B_TRACKING");
        HomepageFeedAbTest feed = new HomepageFeedAbTest();
        assertTrue(feed.isInFeedTest());
        assertTrue(feed.isFeedTrackingEnabled());
        assertTrue(feed.isFeedSearchEnabled());
        assertTrue(feed.isFeedNativeAdEnabled());

        // The same object is reused, so the native-ad flag is read when the method is called.
        // Turning that flag off leaves the feed test itself on.
        remote.setValue("bAfshNativeAdEnabled", "false");
        assertFalse(feed.isFeedNativeAdEnabled());
        assertTrue(feed.isInFeedTest());

        // An A bucket takes the user out of the feed test, and all three feed checks follow it.
        remote.setValue("sHomepageFeedTest", "A_ON");
        feed = new HomepageFeedAbTest();
        assertFalse(feed.isInFeedTest());
        assertFalse(feed.isFeedTrackingEnabled());
        assertFalse(feed.isFeedSearchEnabled());
    }

    @Test
    public void dominantCategoryThroughTheAppConfig() {
        remote.setValue("sGlobalDominantCategory", "B_TRACKING");
        DominantCategoryAbTest test = new DominantCategoryAbTest();
        assertTrue(test.isInDominantCategoryTest());
        assertEquals("dominantCategory_b", test.abLabel());

        remote.setValue("sGlobalDominantCategory", "A_TRACKING");
        // Only the B bucket puts the user in the dominant-category test; A_TRACKING does not.
        assertFalse(new DominantCategoryAbTest().isInDominantCategoryTest());
    }

    @Test
    public void adjustNeedsTheLocalSwitchAndNoRemoteOff() {
        // With no remote value set, Adjust follows the app config and is on; a remote "false"
        // turns it off.
        assertTrue(new AdjustSdkChecker().isAdjustSdkEnabled());
        remote.setValue("bAdjustSDKEnabled", "false");
        assertFalse(new AdjustSdkChecker().isAdjustSdkEnabled());

        remote.setValue("bAdjustSDKEnabled", "true");
        // Replaces the app-wide config with one whose local switch is off, so even a remote "true"
        // leaves Adjust disabled: both must allow it.
        AppConfig.setInstance(new PolishAppConfig() {
            {
                adjustSdkEnabled = false;
            }
        });
        assertFalse(new AdjustSdkChecker().isAdjustSdkEnabled());
    }
}
