package com.ebay.app.featurePurchase.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.ebay.app.R;
import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.utils.AppContext;
import com.ebay.app.featurePurchase.PaymentMethodFormatter;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo;
import com.ebay.app.userAccount.UserManager;
import com.ebay.app.userAccount.models.BillingAddress;

import java.math.BigDecimal;

/**
 * Responsible for handling logic and behavior of
 * {@link PromoteReviewOrderFragment}
 */
public class PromoteReviewOrderFragmentPresenter {
    /**
     * Bundle key under which saveState and restoreState keep the billing address across
     * recreation.
     */
    private static final String SAVED_BILLING_ADDRESS = "SAVED_BILLING_ADDRESS";

    private PromoteReviewOrderFragment fragment;

    /**
     * Indicates bottom button bar action that will occur on click
     */
    public enum BottomButtonBarAction {
        ADD_NEW_CREDIT_CARD,
        ADD_BILLING_ADDRESS,
        PLACE_ORDER,
    }

    /**
     * Represents the state of billing address view and the value
     */
    private BillingAddress billingAddress;

    /**
     * Represents bottom button action. Please use {@link PromoteReviewOrderFragmentPresenter#handleBottomButtonAction()}
     * to invoke action. Avoid accessing this variable directly
     */
    private BottomButtonBarAction bottomButtonAction;

    protected AppConfig appConfig;

    private Context context;

    private UserManager userAccountManager;

    /**
     * Uses the app-wide singletons; the public constructor below takes them as arguments instead.
     */
    PromoteReviewOrderFragmentPresenter(PromoteReviewOrderFragment fragment) {
        this(fragment, AppContext.getInstance(), UserManager.getInstance(), AppConfig.getInstance());
    }

    public PromoteReviewOrderFragmentPresenter(PromoteReviewOrderFragment fragment, AppContext context, UserManager userAccountManager, AppConfig appConfig) {
        this.fragment = fragment;
        this.userAccountManager = userAccountManager;
        // Starts from the account's stored address; restoreState may replace it.
        this.billingAddress = this.userAccountManager.getBillingAddress();
        this.appConfig = appConfig;
        this.context = context;
    }

    void saveState(final Bundle savedInstanceState) {
        savedInstanceState.putParcelable(SAVED_BILLING_ADDRESS, billingAddress);
    }

    void restoreState(final Bundle savedInstanceState) {
        // If nothing was saved, or the saved value is null, the account's address stays in place.
        if (savedInstanceState == null) {
            return;
        }

        BillingAddress savedBillingAddress = savedInstanceState.getParcelable(SAVED_BILLING_ADDRESS);

        if (savedBillingAddress != null) {
            this.billingAddress = savedBillingAddress;
        }
    }

    void onAddBillingAddress() {
        fragment.openBillingAddressScreen();
    }

    void onBottomButtonClicked() {
        // This decides from the fragment's canPlaceOrder, not from bottomButtonAction.
        if (fragment.canPlaceOrder()) {
            fragment.confirmOrder();
        } else {
            openAddCardScreen();
        }
    }

    void onAddCardClicked() {
        openAddCardScreen();
    }

    void setBillingAddress(BillingAddress address) {
        // The fragment is told before the field changes. A null address clears the field but
        // leaves the views, button and order as they were.
        fragment.onBillingAddressUpdated();
        billingAddress = address;
        if (billingAddress != null) {
            showBillingAddress(billingAddress);
            updateBottomButton();
            applyBillingAddress();
        }
    }

    void applyBillingAddress() {
        // Without an order this does nothing. Otherwise the order gets the current address, which
        // may be null.
        if (fragment.getOrder() != null) {
            fragment.getOrder().setBillingAddress(billingAddress);
        }
    }

    /**
     * Updates views responsible for displaying billing address
     *
     * @param address The address to display.
     */
    void showBillingAddress(BillingAddress address) {
        fragment.showBillingAddressView();
        fragment.displayBillingAddress(address);
    }

    void setPaymentMethod(PaymentMethod paymentEntity) {
        // A null order or payment method is ignored, leaving views and button untouched.
        if (fragment.getOrder() == null || paymentEntity == null) {
            return;
        }

        // always re-show the checkbox
        fragment.setSaveCardCheckboxHidden(false);

        fragment.getOrder().setPaymentMethod(paymentEntity);

        // set payment method view without refresh
        updatePaymentMethodView();

        updateBottomButton();
    }

    /**
     * Verifies what action is needed and updates the bottom button
     */
    void updateBottomButton() {
        // Only ADD_NEW_CREDIT_CARD and PLACE_ORDER are set here. The PLACE_ORDER branch expects
        // getOrder() to be non-null.
        if (fragment.getPaymentMethod() == null) {
            // If there's no payment method, add a new card
            fragment.setBottomButtonText(R.string.AddPaymentInfo);
            bottomButtonAction = BottomButtonBarAction.ADD_NEW_CREDIT_CARD;
        } else {
            // If there is a payment method, pay with it
            BigDecimal orderTotal = fragment.getOrder().getOrderTotal();
            fragment.setBottomButtonTotal(orderTotal, R.string.PlaceOrder);
            bottomButtonAction = BottomButtonBarAction.PLACE_ORDER;
        }
    }

    private boolean isPaymentReady() {
        return fragment.isPaymentReady();
    }

    private boolean isPlacingOrder() {
        return fragment.isPlacingOrder();
    }

    void handleBottomButtonAction() {
        // updateBottomButton must have run first: switching on a null bottomButtonAction throws
        // NullPointerException.
        switch (bottomButtonAction) {
            case ADD_NEW_CREDIT_CARD:
                openAddCardScreen();
                break;
            case PLACE_ORDER:
                // show error messages for fields list if we couldn't validate them
                if (!isPaymentReady() || isPlacingOrder()) {
                    fragment.showFieldErrors();
                    fragment.focusFirstError();
                } else {
                    fragment.showProgress();
                    fragment.placeOrder();
                }
                break;
            case ADD_BILLING_ADDRESS:
                fragment.openBillingAddressScreen();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates payment method view using the payment method specified earlier
     */
    protected void updatePaymentMethodView() {
        // check if payment method was nullified
        fragment.refreshPaymentMethod();

        if (fragment.getPaymentMethod() == null) {
            // If there's no payment method, add a new card
            fragment.setPaymentMethodActionText(context.getString(R.string.add));
            fragment.setPaymentMethodIcon(fragment.getDrawable(R.drawable.ic_unknown_credit_card));
            fragment.setPaymentMethodName(context.getString(R.string.CreditCard));
        } else {
            PaymentMethodDisplayInfo info = this.appConfig.getPaymentMethodDisplayInfo(fragment.getPaymentMethod());
            // With no display info for the method, the icon, name and action text keep their
            // previous values.
            if (info != null) {
                Drawable drawable = fragment.getDrawable(info.mCardDrawableResource);
                fragment.setPaymentMethodIcon(drawable);
                fragment.setPaymentMethodName(PaymentMethodFormatter.getDisplayText(info));
                fragment.setPaymentMethodActionText(context.getString(R.string.Change));
            }
        }
    }

    private void openAddCardScreen() {
        this.fragment.openAddCardScreen();
    }
}
