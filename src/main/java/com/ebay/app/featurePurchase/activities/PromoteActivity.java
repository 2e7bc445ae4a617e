/*
 * Hosts the promote flow: its first fragment comes from the presenter, and it turns the review
 * fragment's order into a placed order. submitOrder tracks the attempt and passes the order to the
 * presenter with this activity as the listener. Because the activity implements both listener
 * interfaces, DefaultPurchaseFlow also reports declines here. On success a new ad goes on to the
 * post-complete screen and any other order closes the screen; on failure the review fragment shows
 * the reason.
 */
package com.ebay.app.featurePurchase.activities;

import androidx.fragment.app.Fragment;

import com.ebay.app.R;
import com.ebay.app.featurePurchase.PurchaseListener;
import com.ebay.app.featurePurchase.fragments.PromoteReviewOrderFragment;
import com.ebay.app.featurePurchase.fragments.dialogs.CreditCardDialog;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.featurePurchase.payments.PaymentService;

/**
 * The promote screen: it shows what the purchase flow picks for the order and places the order
 * under review.
 */
public class PromoteActivity extends BasePromoteActivity
        implements PurchaseListener.OrderSuccessListener, PurchaseListener.OrderFailureListener {

    @Override
    protected Fragment getInitialFragment() {
        return presenter.createFragment(getArguments());
    }

    @Override
    public void submitOrder() {
        PurchasableItemOrder reviewed = getReviewFragment().getOrder();
        trackCheckoutAttempt(reviewed, reviewed.getPaymentMethod());
        presenter.placeOrder(reviewed, this);
    }

    /** Opens the add-card form for the order under review, with the card types the service accepts. */
    @Override
    public void showPaymentForm() {
        new CreditCardDialog(this, R.style.ClassifiedsDialogStyle, getReviewFragment(),
                PaymentService.getInstance().getPaymentMethods()).show();
    }

    @Override
    public void onOrderSuccess(PurchasableItemOrder order, String orderId) {
        trackPurchaseSuccess(order, order.getPaymentMethod(), orderId);
        if (order.isNewAd()) {
            openPostCompleteScreen(order);
        } else {
            finish();
        }
    }

    @Override
    public void onOrderFailure(PurchasableItemOrder order, String reason) {
        trackAdFailure(order, reason);
        getReviewFragment().onOrderFailed(reason);
    }

    private PromoteReviewOrderFragment getReviewFragment() {
        // Valid only while the review fragment fills the flow container: any other fragment there
        // makes the cast throw ClassCastException, and an empty container gives null.
        return (PromoteReviewOrderFragment) getSupportFragmentManager().findFragmentById(R.id.flow_fragment_container);
    }
}
