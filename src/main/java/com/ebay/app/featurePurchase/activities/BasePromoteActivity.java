/*
 * Hosts the shared behaviour of promote screens: it tracks analytics for a feature-purchase order
 * and decides where the user goes when leaving the screen. onCreate reads the order from the
 * activity arguments and fixes the page the flow started from. That key is kept across recreation
 * and is passed into every order analytics event. Back and the toolbar home button share one exit
 * path. For a new or edited ad that is not in review, that path replaces this screen with the
 * post-complete screen; otherwise it reports the order as cancelled on the EventBus. Subclasses
 * supply submitOrder and showPaymentForm.
 */
package com.ebay.app.featurePurchase.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.ebay.app.R;
import com.ebay.app.common.activities.BaseFlowActivity;
import com.ebay.app.common.analytics.AnalyticsEvent;
import com.ebay.app.common.analytics.AnalyticsFormatter;
import com.ebay.app.common.analytics.PageTracker;
import com.ebay.app.common.apptentive.EngagementTracker;
import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.common.utils.AppContext;
import com.ebay.app.featurePurchase.events.OrderCancelledEvent;
import com.ebay.app.featurePurchase.flow.PurchaseFlowBase;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.myAds.activities.MyAdsActivity;
import com.ebay.app.myAds.repositories.MyAdsRepository;
import com.ebay.app.postAd.activities.PostCompleteActivity;
import com.ebay.app.userAccount.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Base class for promote activities
 */
public abstract class BasePromoteActivity extends BaseFlowActivity {
    /**
     * Page the promote flow was entered from, sent with each order event; it survives recreation
     * through the saved instance state.
     */
    private String fromPageKey;
    /**
     * Purchase flow returned by AppConfig for this activity, available to subclasses and callers
     * through getPresenter.
     */
    protected PurchaseFlowBase presenter;
    protected PurchasableItemOrder order;

    public BasePromoteActivity() {
        // Obtained in the constructor, so the presenter already exists before onCreate runs.
        presenter = AppConfig.getInstance().getPurchaseFlow(this);
    }

    public PurchaseFlowBase getPresenter() {
        return presenter;
    }

    protected void setFirstPass(boolean firstPass) {
        // Writes the mFirstPass flag inherited from BaseFlowActivity.
        this.mFirstPass = firstPass;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.Promote);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order may be absent from the arguments, so the code below checks it for null before
        // use.
        Bundle arguments = getArguments();
        order = arguments.getParcelable("feature_order");

        // Saved state wins so that a recreated activity keeps its original source page; otherwise
        // a new ad counts as coming from the post-ad success page, and anything else uses the page
        // tracked as current.
        if (savedInstanceState != null) {
            fromPageKey = savedInstanceState.getString("fromPageKey");
        } else if (order != null && order.isNewAd()) {
            fromPageKey = "PostAdSuccess";
        } else {
            fromPageKey = PageTracker.getCurrentPage();
        }

        // The order and source page are assigned before the base class setup runs, so both already
        // exist during it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromPageKey", fromPageKey);
    }

    @Override
    public boolean atTopLevelScreen() {
        // Reported as not top level, so the screen is treated as a child screen with an up button.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button runs the same logic as the back button, so an up press can also open the
        // post-complete screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A new or edited ad that is not in review finishes on the post-complete screen instead of
        // going back, and no cancel event is sent in that case.
        if (order != null && (order.isNewAd() || order.isEditedAd()) && !order.isInReview()) {
            openPostCompleteScreen(order);
        } else {
            new AnalyticsEvent().setPageName("OrderOptions").sendEvent("GoBack");
            super.onBackPressed();

            // Posted after the back navigation so that listeners of the purchase flow learn the
            // order was dropped.
            EventBus.getDefault().post(new OrderCancelledEvent());
        }
    }

    @Override
    public boolean isPromoteActivity() {
        return true;
    }

    /****
     * Tracking
     ****/
    public void trackAdFailure(PurchasableItemOrder order, String reason) {
        // A single-ad order adds the ad and its ordered items to the label, giving "items;reason";
        // otherwise the label holds only the formatted reason. Both branches also log the
        // engagement event below.
        if (order.isSingleOrder()) {
            new AnalyticsEvent()
                    .setAd(MyAdsRepository.getInstance().getAd(order.getSingleOrderAdId()))
                    .setFeaturePurchaseContext().appendLabel(AnalyticsFormatter.formatItems(order.getOrderedItemsForAd(order.getSingleOrderAdId())))
                    .appendLabel(";" + AnalyticsFormatter.formatText(reason))
                    .sendEvent("FeatureAdFail");
        } else {
            new AnalyticsEvent().setFeaturePurchaseContext().appendLabel(AnalyticsFormatter.formatText(reason))
                    .sendEvent("FeatureAdFail");
        }

        EngagementTracker.getInstance().logEvent(this, "Feature_Ad_Fail");
    }

    /**
     * A null payment method is reported as an empty type string, and the order id is passed on so
     * trackOrderEvent can attach it.
     */
    public void trackPurchaseSuccess(PurchasableItemOrder order, PaymentMethod paymentMethod, String orderId) {
        trackOrderEvent(order, "FeatureAdSuccess", "purchase", paymentMethod != null ? paymentMethod.getType() : "", orderId);
    }

    public void trackCheckoutAttempt(PurchasableItemOrder order, PaymentMethod paymentMethod) {
        // The order id is null here, so the order-id dimension is never set for checkout attempts.
        trackOrderEvent(order, "FeatureAdAttempt", "checkout", paymentMethod != null ? paymentMethod.getType() : "", null);
    }

    public void trackPromoCodeFailure(String code, String message) {
        new AnalyticsEvent()
                .setLabel("Code=" + code)
                .appendLabel(";Error=" + message)
                .sendEvent("PromoCodeFail");
    }

    /**
     * Builds one order event from the order, the stored source page, the payment type and the page
     * action, tagged with the ad id of a single-ad order.
     */
    public void trackOrderEvent(PurchasableItemOrder order, String eventLabel, String pageAction, String paymentMethodType, String orderId) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();

        // The order id goes into custom dimension 86 only when it is non-empty and the event is
        // "FeatureAdSuccess".
        if (!TextUtils.isEmpty(orderId) && eventLabel.equals("FeatureAdSuccess")) {
            //This value is only ever filled when an order is completed
            analyticsEvent.setCustomDimension(86, orderId);
        }
        analyticsEvent.setFeaturePurchaseContext().setOrderData(order, fromPageKey, paymentMethodType, pageAction).setAdId(order.getSingleOrderAdId()).sendEvent(eventLabel);
    }

    /****
     * Navigation
     ****/
    public void openPostCompleteScreen(PurchasableItemOrder order) {
        // The ad is looked up in MyAdsRepository and can be null; it is put into the bundle either
        // way.
        Bundle bundle = new Bundle();
        Ad ad = MyAdsRepository.getInstance().getAd(order.getSingleOrderAdId());

        boolean isNewAd = true;
        boolean isUserManagedAd = false;

        // Each branch overwrites the defaults. A logged-in user gets a user-managed ad with the
        // order's new-ad flag. A guest whose ad is missing or not payable always gets isNewAd
        // true. A guest with a payable ad gets the order's flag, so an edited, payable ad yields
        // false.
        if (UserManager.getInstance().isLoggedIn()) {
            isUserManagedAd = true;
            isNewAd = order.isNewAd();
        } else if (ad == null || !ad.isPayable()) {
            isNewAd = true;
        } else {
            isNewAd = order.isNewAd();
        }

        bundle.putInt("passCount", 1);
        bundle.putParcelable("ad", ad);
        bundle.putBoolean("isNewAd", isNewAd);
        bundle.putBoolean("isUserManagedAd", isUserManagedAd);

        Intent intent = new Intent();
        intent.setClass(AppContext.getContext(), PostCompleteActivity.class);
        // MyAdsActivity is named as the parent, so leaving the post-complete screen leads back to
        // My Ads.
        intent.putExtra("ParentActivity", MyAdsActivity.class.getName());
        intent.putExtra("args", bundle);
        startActivity(intent);

        // Finishing removes the promote screen from the back stack, so back from the post-complete
        // screen does not return here.
        finish();
    }

    /**
     * Implemented by subclasses to send the current order.
     */
    public abstract void submitOrder();

    public abstract void showPaymentForm();
}
