package com.ebay.app.featurePurchase;

import android.content.Context;
import android.content.Intent;

import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.common.utils.AppContext;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.postAd.transmission.PostTransmissionEvent;

/**
 * The purchase step after an ad is posted: whether the ad must be paid for, and the promote screen
 * of the app's purchase flow that takes the payment.
 */
public class FeaturePurchaseFlow {
    private final Ad ad;

    public FeaturePurchaseFlow(Ad ad) {
        this.ad = ad;
    }

    public boolean requiresPurchase() {
        return ad != null && ad.isPayable();
    }

    /** An order for the ad, new or edited as the post was, offered right after posting. */
    public Intent createIntent(PostTransmissionEvent.FlowMode flowMode, boolean repost) {
        PurchasableItemOrder order = new PurchasableItemOrder(ad.getId(), FeatureConstants.SellingPoint.UPSELL);
        order.setNewAd(flowMode == PostTransmissionEvent.FlowMode.POST_AD);
        order.setEditedAd(flowMode == PostTransmissionEvent.FlowMode.EDIT_AD);
        order.setRepost(repost);
        Context context = AppContext.getContext();
        return AppConfig.getInstance().getPurchaseFlow(context).createIntent(order);
    }
}
