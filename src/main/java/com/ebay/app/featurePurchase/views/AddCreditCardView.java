/*
 * Lists every call the add-card presenter makes on its form: reading the four card fields and
 * putting an error on each, switching the save-card option, tinting the lock icon, showing the
 * card preview, and setting input filters and labels on the expiry and security code fields.
 * Getters return what the user typed, and setters change only what the form shows.
 */
package com.ebay.app.featurePurchase.views;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;

/**
 * The add-card form as its presenter drives it.
 */
public interface AddCreditCardView {
    void showSaveCardOption();

    void hideSaveCardOption();

    void setSaveCardEnabled(boolean enabled);

    /**
     * Takes an int visibility, as do the Android view methods, unlike the show and hide pair
     * above.
     */
    void setSaveCardContainerVisibility(int visibility);

    void setSaveCardChecked(boolean checked);

    boolean isSaveCardChecked();

    void setLockIconColorFilter(int color);

    String getCardNumber();

    void setCardNumberText(String number);

    void setErrorOnCardNumber(String error);

    String getCardHoldersName();

    void setErrorOnCardHoldersName(String error);

    String getExpirationDate();

    void setExpirationDate(String date);

    void setErrorOnExpirationDate(String error);

    String getSecurityCode();

    void setErrorOnSecurityCode(String error);

    void setFloatingLabelOnSecurityCode(String label);

    void setHintOnSecurityCode(String hint);

    /**
     * Also an int visibility, so the presenter can hide the preview without clearing its image.
     */
    void setCardPreviewVisibility(int visibility);

    void setCardPreviewResource(int drawableResource);

    void setCardPreviewDrawable(Drawable drawable);

    void setFiltersOnExpirationDate(InputFilter[] filters);

    void setFiltersOnSecurityCode(InputFilter[] filters);
}
