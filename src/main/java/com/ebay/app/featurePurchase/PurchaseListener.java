package com.ebay.app.featurePurchase;

import com.ebay.app.featurePurchase.models.PurchasableItemOrder;

/**
 * Callbacks of a purchase flow about an order it placed.
 */
public interface PurchaseListener {
    interface OrderSuccessListener {
        void onOrderSuccess(PurchasableItemOrder order, String orderId);
    }

    interface OrderFailureListener {
        void onOrderFailure(PurchasableItemOrder order, String reason);
    }
}
