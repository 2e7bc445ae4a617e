package com.ebay.app.featurePurchase.fragments.dialogs;

import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.utils.AppContext;
import com.ebay.app.featurePurchase.fragments.CreditCardFormPresenter;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.views.AddCreditCardView;

import java.util.List;

/**
 * CreditCard Dialog Presenter which is used inside credit card dialog to show credit card form and handle business logic.
 */

public class CreditCardDialogPresenter extends CreditCardFormPresenter {

    private final CreditCardDialog listener;

    public CreditCardDialogPresenter(CreditCardDialog listener, AddCreditCardView view, List<PaymentMethod> models) {
        this(listener, view, models, AppContext.getInstance(), AppConfig.getInstance());
    }

    public CreditCardDialogPresenter(CreditCardDialog listener, AddCreditCardView view, List<PaymentMethod> models, AppContext ctx, AppConfig config) {
        super(view, models, ctx, config);
        this.listener = listener;
    }

    /**
     * This method is used to set the default data in credit card form on dialog display
     *
     */
    @Override
    public void initialize() {
        super.initialize();
        // Save starts disabled; only onReset re-enables it, once the whole form validates.
        listener.setSaveEnabled(false);
    }
    /**
     * This method is used to check the credit card validity
     *
     */
    @Override
    public void onReset() {
        // Re-runs validation of every field on each reset and sets Save to match the result.
        listener.setSaveEnabled(super.validateAll(false));
    }

    @Override
    public boolean validateForm() {
        // The listener always gets exactly one callback, with null when the form is invalid, and
        // the dialog closes either way.
        boolean formValid = super.validateForm();
        if (formValid) {
            listener.onPaymentMethodAdded(selectedPaymentMethod);
        } else {
            listener.onPaymentMethodAdded(null);
        }
        listener.dismiss();
        return formValid;
    }

    public void onCancelClicked() {
        // Reports a cancel rather than a new method, then closes the dialog.
        listener.onCancelled();
        listener.dismiss();
    }

}
