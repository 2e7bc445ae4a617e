/*
 * Shows a modal that offers to repost an ad with or without a bump up. The ad and the bump-up
 * feature come from the activity arguments. Each choice first closes the modal with a fade.
 * Choosing the bump up starts a purchase flow for a repost order holding that one feature.
 * Declining reposts the ad directly and passes the feature along with a flag that asks for a
 * bump-up nudge.
 */
package com.ebay.app.featurePurchase.activities;

import android.os.Bundle;
import android.view.View;

import com.ebay.app.R;
import com.ebay.app.common.activities.AppActivity;
import com.ebay.app.common.adDetails.AdRepostHandler;
import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.FeatureConstants;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.featurePurchase.views.RepostWithBumpUpView;

/**
 * Activity that shows when user reposts an ad.
 */
@SuppressWarnings("ConstantConditions")
public class RepostWithBumpUpActivity extends AppActivity {

    /**
     * Ad to repost, read from the "ad" argument.
     */
    private Ad ad;
    /**
     * Bump-up feature offered in the modal and carried into either repost path.
     */
    private PurchasableFeature bumpUpFeature;
    private View activityView;
    private RepostWithBumpUpView repostView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        ad = arguments.getParcelable("ad");
        bumpUpFeature = arguments.getParcelable("bump_up");

        setContentView(R.layout.repost_modal);

        activityView = findViewById(R.id.repost_bump_up_activity_view);
        repostView = findViewById(R.id.repost_with_bump_up);

        // initialize runs before any listener or feature is set on the view.
        repostView.initialize();
        repostView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        repostView.setBumpUp(bumpUpFeature);

        repostView.setWithBumpUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modal closes before the purchase starts, so the purchase flow is not stacked
                // on top of it.
                closeActivity();
                postRepost();
            }
        });

        repostView.setWithoutBumpUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
                // The nudge flag and feature travel in the bundle, so the plain repost can still
                // suggest the bump up afterwards.
                Bundle bundle = new Bundle();
                bundle.putBoolean("nudge_bump_up", true);
                bundle.putParcelable("bump_up", bumpUpFeature);
                new AdRepostHandler(ad).repost(bundle);
            }
        });
    }

    /**
     * Kick off a repost for an ad with bump up
     */
    private void postRepost() {
        // The order is for this ad from the My Ads selling point, holds only the bump-up feature,
        // and is marked as a repost before the purchase flow gets it.
        PurchasableItemOrder order = new PurchasableItemOrder(ad.getId(), FeatureConstants.SellingPoint.MY_ADS);
        order.addFeatureToOrder(ad.getId(), bumpUpFeature);
        order.setRepost(true);
        AppConfig.getInstance().getPurchaseFlow(this).startPurchase(order);
    }

    @Override
    public View getRootView() {
        // The modal's container view serves as the root view for the base activity.
        return activityView;
    }

    private void closeActivity() {
        finish();
        // The fade replaces the default exit animation; back, close and both choices all use it.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }
}
