/*
 * Hosts the add-card form as the view side of a presenter: the dialog finds its widgets, forwards
 * edits, focus changes and button taps to CreditCardDialogPresenter, and exposes getters and
 * setters that the presenter drives. Every text edit calls the presenter's reset hook, and each of
 * the three card fields reports its focus changes. Save asks the presenter to validate instead of
 * building a card itself. Results leave through onPaymentMethodAdded and onCancelled, which pass
 * straight to the listener given at construction. The widget fields are set only in onCreate, so
 * the view methods must not run before the dialog is created.
 */
package com.ebay.app.featurePurchase.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.views.AddCreditCardView;

import java.util.List;

/**
 * The add-card form as a dialog. Save is enabled once every field is valid, and hands the card to
 * the listener.
 */
public class CreditCardDialog extends Dialog implements AddCreditCardView {

    /** Hears the card the user added, or that the user cancelled. */
    public interface Listener {
        void onPaymentMethodAdded(PaymentMethod method);

        void onCancelled();
    }

    /**
     * Receives the finished card or the cancel; results leave the dialog only through this
     * listener.
     */
    private final Listener listener;
    /**
     * Stored until onCreate and then handed unchanged to the presenter.
     */
    private final List<PaymentMethod> paymentMethods;
    /**
     * Created in onCreate, so it is null until that runs.
     */
    private CreditCardDialogPresenter presenter;

    private EditText nameField;
    private EditText numberField;
    private EditText expirationDateField;
    private EditText securityCodeField;
    private TextView securityCodeLabel;
    private ImageView lockIcon;
    private ImageView cardPreview;
    private View saveCardContainer;
    private CheckBox saveCardCheckBox;
    private Button saveButton;

    /** paymentMethods: the methods the payments service accepts; the card must be of one of them. */
    public CreditCardDialog(Context context, int theme, Listener listener, List<PaymentMethod> paymentMethods) {
        super(context, theme);
        this.listener = listener;
        this.paymentMethods = paymentMethods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.credit_card_dialog);
        nameField = findViewById(R.id.credit_card_name);
        numberField = findViewById(R.id.credit_card_number);
        expirationDateField = findViewById(R.id.credit_card_expiration_date);
        securityCodeField = findViewById(R.id.credit_card_security_code);
        securityCodeLabel = findViewById(R.id.credit_card_security_code_label);
        lockIcon = findViewById(R.id.credit_card_lock);
        cardPreview = findViewById(R.id.credit_card_preview);
        saveCardContainer = findViewById(R.id.credit_card_save_container);
        saveCardCheckBox = findViewById(R.id.credit_card_save);
        saveButton = findViewById(R.id.credit_card_save_button);

        // Built only after every widget is looked up, because the presenter is given this dialog
        // as its view and may call its setters from here on.
        presenter = new CreditCardDialogPresenter(this, this, paymentMethods);

        // Every edit re-checks the form, which also keeps the card type in step with the number.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onReset();
            }
        };
        // One watcher serves all four fields, so any change to the name, number, date or code
        // triggers the same reset. Text set through setText by the presenter fires it too.
        for (EditText field : new EditText[] {nameField, numberField, expirationDateField, securityCodeField}) {
            field.addTextChangedListener(watcher);
        }
        // Only the number, date and security code fields report focus changes; the name field has
        // no focus listener.
        numberField.setOnFocusChangeListener((v, hasFocus) -> presenter.onCardNumberFocusChanged(hasFocus));
        expirationDateField.setOnFocusChangeListener((v, hasFocus) -> presenter.onExpirationDateFocusChanged(hasFocus));
        securityCodeField.setOnFocusChangeListener((v, hasFocus) -> presenter.onSecurityCodeFocusChanged(hasFocus));

        // Save hands control to the presenter's validation; no card reaches the listener from this
        // line.
        saveButton.setOnClickListener(v -> presenter.validateForm());
        // The cancel button goes through the presenter. A back press cancels the dialog and
        // reaches the listener directly through the cancel listener below.
        findViewById(R.id.credit_card_cancel_button).setOnClickListener(v -> presenter.onCancelClicked());
        setOnCancelListener(dialog -> listener.onCancelled());

        // Runs last, after every listener is attached, so text the presenter sets during setup
        // already passes through the watcher.
        presenter.initialize();
    }

    public void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    public void onPaymentMethodAdded(PaymentMethod method) {
        listener.onPaymentMethodAdded(method);
    }

    public void onCancelled() {
        listener.onCancelled();
    }

    /**
     * Shows or hides only the checkbox. The surrounding container has its own setter, and both
     * must be visible for the box to appear.
     */
    @Override
    public void showSaveCardOption() {
        saveCardCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSaveCardOption() {
        saveCardCheckBox.setVisibility(View.GONE);
    }

    @Override
    public void setSaveCardEnabled(boolean enabled) {
        saveCardCheckBox.setEnabled(enabled);
    }

    @Override
    public void setSaveCardContainerVisibility(int visibility) {
        saveCardContainer.setVisibility(visibility);
    }

    @Override
    public void setSaveCardChecked(boolean checked) {
        saveCardCheckBox.setChecked(checked);
    }

    @Override
    public boolean isSaveCardChecked() {
        return saveCardCheckBox.isChecked();
    }

    @Override
    public void setLockIconColorFilter(int color) {
        lockIcon.setColorFilter(color);
    }

    /**
     * Returns the raw text, including any spaces the user typed.
     */
    @Override
    public String getCardNumber() {
        return numberField.getText().toString();
    }

    @Override
    public void setCardNumberText(String number) {
        numberField.setText(number);
    }

    /**
     * Passing null clears the field's error icon and message, as with any EditText.
     */
    @Override
    public void setErrorOnCardNumber(String error) {
        numberField.setError(error);
    }

    @Override
    public String getCardHoldersName() {
        return nameField.getText().toString();
    }

    @Override
    public void setErrorOnCardHoldersName(String error) {
        nameField.setError(error);
    }

    @Override
    public String getExpirationDate() {
        return expirationDateField.getText().toString();
    }

    @Override
    public void setExpirationDate(String date) {
        expirationDateField.setText(date);
    }

    @Override
    public void setErrorOnExpirationDate(String error) {
        expirationDateField.setError(error);
    }

    @Override
    public String getSecurityCode() {
        return securityCodeField.getText().toString();
    }

    @Override
    public void setErrorOnSecurityCode(String error) {
        securityCodeField.setError(error);
    }

    /**
     * Sets the separate label view, not the field's hint; setHintOnSecurityCode handles the hint.
     */
    @Override
    public void setFloatingLabelOnSecurityCode(String label) {
        securityCodeLabel.setText(label);
    }

    @Override
    public void setHintOnSecurityCode(String hint) {
        securityCodeField.setHint(hint);
    }

    @Override
    public void setCardPreviewVisibility(int visibility) {
        cardPreview.setVisibility(visibility);
    }

    /**
     * Each of these two setters replaces whatever preview image was shown, one from a resource id
     * and one from a ready drawable.
     */
    @Override
    public void setCardPreviewResource(int drawableResource) {
        cardPreview.setImageResource(drawableResource);
    }

    @Override
    public void setCardPreviewDrawable(Drawable drawable) {
        cardPreview.setImageDrawable(drawable);
    }

    /**
     * setFilters replaces the field's whole filter list, so a length limit from the layout is
     * dropped unless it is included in filters.
     */
    @Override
    public void setFiltersOnExpirationDate(InputFilter[] filters) {
        expirationDateField.setFilters(filters);
    }

    @Override
    public void setFiltersOnSecurityCode(InputFilter[] filters) {
        securityCodeField.setFilters(filters);
    }
}
