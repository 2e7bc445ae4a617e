/*
 * Collects a billing address in a titleless dialog with five text fields. Save builds a
 * BillingAddress from the trimmed field texts, hands it to the listener and then closes the
 * dialog. Cancel only closes it, so the listener hears about saved addresses alone.
 */
package com.ebay.app.featurePurchase.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.ebay.app.R;
import com.ebay.app.userAccount.models.BillingAddress;

/**
 * Entry of the address a payment is billed to.
 */
public class BillingAddressDialog extends Dialog {

    /** Hears the address the user saved. */
    public interface Listener {
        void onBillingAddressEntered(BillingAddress address);
    }

    /**
     * The save handler calls this without a null check, so it must be non-null by the time save is
     * tapped.
     */
    private final Listener listener;

    public BillingAddressDialog(Context context, Listener listener) {
        super(context, R.style.ClassifiedsDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.billing_address_dialog);
        // Cancel only dismisses the dialog; the listener is not told.
        findViewById(R.id.billing_address_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.billing_address_save).setOnClickListener(v -> {
            // No field is checked here. An empty field gives an empty string, not null.
            listener.onBillingAddressEntered(new BillingAddress(text(R.id.billing_address_name),
                    text(R.id.billing_address_street), text(R.id.billing_address_city),
                    text(R.id.billing_address_postal_code), text(R.id.billing_address_country)));
            // Dismissed after the listener returns, so the listener runs while the dialog is still
            // showing.
            dismiss();
        });
    }

    /**
     * Trims surrounding whitespace, so "  Leeds " arrives as "Leeds".
     */
    private String text(int fieldId) {
        return ((EditText) findViewById(fieldId)).getText().toString().trim();
    }
}
