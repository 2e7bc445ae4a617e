/*
 * Shows an order's total and lets the user pick a payment method and billing address before
 * paying. The order comes from the "feature_order" argument, and the chosen payment method is kept
 * in a field that refreshPaymentMethod reloads from the order. Clicks go to a
 * PromoteReviewOrderFragmentPresenter, and the package-private methods here are the view
 * operations open to it. The dialogs for choosing a method, adding a card and entering an address
 * report back through the listener methods, which hand their results to the presenter. Placing the
 * order goes through the hosting activity's submitOrder, and PromoteActivity reports a decline
 * back through onOrderFailed.
 */
package com.ebay.app.featurePurchase.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ebay.app.R;
import com.ebay.app.common.fragments.BaseFragment;
import com.ebay.app.featurePurchase.PriceFormatter;
import com.ebay.app.featurePurchase.activities.BasePromoteActivity;
import com.ebay.app.featurePurchase.fragments.dialogs.BillingAddressDialog;
import com.ebay.app.featurePurchase.fragments.dialogs.ChoosePaymentMethodDialog;
import com.ebay.app.featurePurchase.fragments.dialogs.CreditCardDialog;
import com.ebay.app.featurePurchase.models.CreditCardPaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.userAccount.models.BillingAddress;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The review of an order before it is paid: its total, how it is paid, the billing address, and
 * the button that adds a card or places the order.
 */
public class PromoteReviewOrderFragment extends BaseFragment implements ChoosePaymentMethodDialog.ChoosePaymentMethodListener,
        CreditCardDialog.Listener, BillingAddressDialog.Listener {
    private PromoteReviewOrderFragmentPresenter presenter;
    private PurchasableItemOrder order;
    /**
     * Only refreshPaymentMethod writes this field, copying the value from the order. Null means no
     * method yet: canPlaceOrder is then false, and openAddCardScreen goes straight to the add-card
     * form.
     */
    private PaymentMethod paymentMethod;
    /**
     * True from placeOrder until onOrderFailed, so canPlaceOrder refuses a second placement while
     * one is under way.
     */
    private boolean placingOrder;
    /** The cards entered on this screen, offered again when the user changes the payment method. */
    private final ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();

    private View paymentRow;
    private ImageView paymentIcon;
    private TextView paymentName;
    private TextView paymentAction;
    private CheckBox saveCardCheckBox;
    private TextView billingAddressView;
    private TextView errorView;
    private View progressView;
    private Button bottomButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = getArguments().getParcelable("feature_order");
        presenter = new PromoteReviewOrderFragmentPresenter(this);
        // restoreState runs before onViewCreated binds the view fields, so any view method called
        // this early would meet null fields.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.promote_review_order_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        paymentRow = view.findViewById(R.id.review_payment_row);
        paymentIcon = view.findViewById(R.id.review_payment_icon);
        paymentName = view.findViewById(R.id.review_payment_name);
        paymentAction = view.findViewById(R.id.review_payment_action);
        saveCardCheckBox = view.findViewById(R.id.review_save_card);
        billingAddressView = view.findViewById(R.id.review_billing_address);
        errorView = view.findViewById(R.id.review_error);
        progressView = view.findViewById(R.id.review_progress);
        bottomButton = view.findViewById(R.id.review_bottom_button);

        // Without an order no total is shown; formatPrice reads the order's currency and must not
        // run without one.
        if (order != null) {
            TextView totalView = view.findViewById(R.id.review_order_total);
            totalView.setText(getString(R.string.OrderTotal, formatPrice(order.getOrderTotal())));
        }
        paymentRow.setOnClickListener(v -> presenter.onAddCardClicked());
        view.findViewById(R.id.review_billing_add).setOnClickListener(v -> presenter.onAddBillingAddress());
        bottomButton.setOnClickListener(v -> presenter.handleBottomButtonAction());
        // Only a card method records the choice; with any other method, or none, ticking the box
        // changes nothing.
        saveCardCheckBox.setOnCheckedChangeListener((button, checked) -> {
            if (paymentMethod instanceof CreditCardPaymentMethod) {
                ((CreditCardPaymentMethod) paymentMethod).setSaveCard(checked);
            }
        });

        // These calls run only after every view field above is bound, because the view methods
        // below dereference those fields.
        presenter.applyBillingAddress();
        if (order != null && order.getBillingAddress() != null) {
            presenter.showBillingAddress(order.getBillingAddress());
        }
        presenter.updatePaymentMethodView();
        presenter.updateBottomButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    public PurchasableItemOrder getOrder() {
        return order;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    void refreshPaymentMethod() {
        // With no order the cached method becomes null.
        paymentMethod = order != null ? order.getPaymentMethod() : null;
    }

    boolean canPlaceOrder() {
        return order != null && paymentMethod != null && !placingOrder;
    }

    boolean isPaymentReady() {
        return paymentMethod != null;
    }

    boolean isPlacingOrder() {
        return placingOrder;
    }

    void confirmOrder() {
        ((BasePromoteActivity) requireActivity()).getPresenter().confirmOrder(getOrder());
    }

    void placeOrder() {
        // The flag is set before handing off, so a second tap finds canPlaceOrder false. The error
        // from an earlier decline is hidden for the new attempt.
        placingOrder = true;
        errorView.setVisibility(View.GONE);
        ((BasePromoteActivity) requireActivity()).submitOrder();
    }

    /** The order was declined: the reason is shown and the order can be placed again. */
    public void onOrderFailed(String reason) {
        // Undoes placeOrder and showProgress so the button works again, then shows the reason
        // inside the OrderFailed string.
        placingOrder = false;
        progressView.setVisibility(View.GONE);
        bottomButton.setEnabled(true);
        errorView.setText(getString(R.string.OrderFailed, reason));
        errorView.setVisibility(View.VISIBLE);
    }

    void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        bottomButton.setEnabled(false);
    }

    /**
     * Only the payment name is marked, as the one required field checked here.
     */
    void showFieldErrors() {
        if (paymentMethod == null) {
            paymentName.setError(getString(R.string.Required));
        }
    }

    void focusFirstError() {
        paymentRow.requestFocus();
    }

    /** With a payment method the user picks or changes it; without one the add-card form opens. */
    void openAddCardScreen() {
        // Example: card A was entered earlier and card B is now chosen but not in the list, so the
        // dialog offers A and B with B selected; if the chosen card equals A, only A is offered.
        // Working on a copy leaves the field unchanged.
        if (paymentMethod != null) {
            ArrayList<PaymentMethod> methods = new ArrayList<>(paymentMethods);
            if (!methods.contains(paymentMethod)) {
                methods.add(paymentMethod);
            }
            new ChoosePaymentMethodDialog(requireContext(), R.style.ClassifiedsDialogStyle, this, methods, paymentMethod).show();
        } else {
            ((BasePromoteActivity) requireActivity()).showPaymentForm();
        }
    }

    void openBillingAddressScreen() {
        new BillingAddressDialog(requireContext(), this).show();
    }

    void onBillingAddressUpdated() {
        // Nothing on this screen depends on the address being replaced.
    }

    void showBillingAddressView() {
        billingAddressView.setVisibility(View.VISIBLE);
    }

    void displayBillingAddress(BillingAddress address) {
        billingAddressView.setText(address.getDisplayText());
    }

    void setSaveCardCheckboxHidden(boolean hidden) {
        saveCardCheckBox.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    void setBottomButtonText(int textResource) {
        bottomButton.setText(textResource);
    }

    void setBottomButtonTotal(BigDecimal total, int textResource) {
        bottomButton.setText(getString(textResource, formatPrice(total)));
    }

    void setPaymentMethodActionText(String text) {
        paymentAction.setText(text);
    }

    void setPaymentMethodIcon(Drawable icon) {
        paymentIcon.setImageDrawable(icon);
    }

    void setPaymentMethodName(String name) {
        paymentName.setText(name);
        // Setting a name clears any Required error that showFieldErrors put on this view.
        paymentName.setError(null);
    }

    Drawable getDrawable(int drawableResource) {
        return ContextCompat.getDrawable(requireContext(), drawableResource);
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod method) {
        presenter.setPaymentMethod(method);
    }

    @Override
    public void onAddNewCard() {
        ((BasePromoteActivity) requireActivity()).showPaymentForm();
    }

    @Override
    public void onPaymentMethodAdded(PaymentMethod method) {
        // Each card is remembered once, by equals, so entering the same card twice offers it only
        // once later.
        if (method != null && !paymentMethods.contains(method)) {
            paymentMethods.add(method);
        }
        presenter.setPaymentMethod(method);
        if (method instanceof CreditCardPaymentMethod) {
            // Matches the checkbox to the card's own save flag. If the state changes, the listener
            // above fires and writes to the cached paymentMethod, which is not necessarily this
            // card.
            saveCardCheckBox.setChecked(((CreditCardPaymentMethod) method).isSaveCard());
        }
    }

    @Override
    public void onCancelled() {
        // The payment method stays as it was.
    }

    @Override
    public void onBillingAddressEntered(BillingAddress address) {
        presenter.setBillingAddress(address);
    }

    private String formatPrice(BigDecimal amount) {
        // A new PriceFormatter is made per call and uses the order's currency code, so an order
        // must be set. The result is null when the amount is null or the code is unknown.
        return new PriceFormatter(requireContext()).format(amount, order.getCurrencyCode());
    }
}
