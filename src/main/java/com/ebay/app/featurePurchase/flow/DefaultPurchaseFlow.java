package com.ebay.app.featurePurchase.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ebay.app.common.activities.BaseFlowActivity;
import com.ebay.app.featurePurchase.PurchaseListener;
import com.ebay.app.featurePurchase.activities.PromoteActivity;
import com.ebay.app.featurePurchase.fragments.PromoteReviewOrderFragment;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.featurePurchase.payments.PaymentService;

/**
 * The purchase flow of the app: the promote screen, then the review screen, then payment through
 * the payments service.
 */
public class DefaultPurchaseFlow extends PurchaseFlowBase {
    private String failureReason;

    public DefaultPurchaseFlow(Context context) {
        super(context);
    }

    @Override
    public Intent createIntent(PurchasableItemOrder order) {
        Bundle args = new Bundle();
        args.putParcelable("feature_order", order);
        return new Intent(context, PromoteActivity.class).putExtra("args", args);
    }

    /** Shows the review screen for the order as the next step of the flow's screen. */
    @Override
    public void confirmOrder(PurchasableItemOrder order) {
        if (activity instanceof BaseFlowActivity) {
            Bundle args = new Bundle();
            args.putParcelable("feature_order", order);
            PromoteReviewOrderFragment fragment = new PromoteReviewOrderFragment();
            fragment.setArguments(args);
            ((BaseFlowActivity) activity).pushFragment(fragment);
        }
    }

    /**
     * Pays for the order. A declined order is reported through placeOrderFailed when the
     * listener also hears failures.
     */
    @Override
    public void placeOrder(PurchasableItemOrder order, PurchaseListener.OrderSuccessListener listener) {
        try {
            listener.onOrderSuccess(order, PaymentService.getInstance().placeOrder(order));
        } catch (PaymentService.PaymentException e) {
            failureReason = e.getMessage();
            if (listener instanceof PurchaseListener.OrderFailureListener) {
                placeOrderFailed(order, (PurchaseListener.OrderFailureListener) listener);
            }
        }
    }

    @Override
    public void placeOrderFailed(PurchasableItemOrder order, PurchaseListener.OrderFailureListener listener) {
        listener.onOrderFailure(order, failureReason);
    }
}
