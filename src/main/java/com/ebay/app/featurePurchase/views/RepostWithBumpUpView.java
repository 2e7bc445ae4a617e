/*
 * A card whose constructors inflate nothing: initialize must inflate the layout and bind the four
 * views before any other method is called. setBumpUp writes the offer text from the feature's
 * display name and formatted price. The three listener setters only hand clicks on the close,
 * with-bump-up and without-bump-up buttons to the caller.
 */
package com.ebay.app.featurePurchase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.featurePurchase.PriceFormatter;
import com.ebay.app.featurePurchase.models.PurchasableFeature;

/**
 * The repost modal's card: it offers the bump-up with its price, and lets the user repost with
 * it, without it, or close.
 */
public class RepostWithBumpUpView extends LinearLayout {
    private View closeButton;
    private TextView bumpUpOffer;
    private View withBumpUpButton;
    private View withoutBumpUpButton;

    public RepostWithBumpUpView(Context context) {
        super(context);
    }

    public RepostWithBumpUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RepostWithBumpUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any setter below, because every view field stays null until it does. Calling
     * it twice adds the layout a second time.
     */
    public void initialize() {
        inflate(getContext(), R.layout.repost_with_bump_up_view, this);
        closeButton = findViewById(R.id.repost_close);
        bumpUpOffer = findViewById(R.id.repost_bump_up_offer);
        withBumpUpButton = findViewById(R.id.repost_with_bump_up_button);
        withoutBumpUpButton = findViewById(R.id.repost_without_bump_up_button);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setBumpUp(PurchasableFeature bumpUp) {
        // The amount is formatted with the feature's own currency code, then put with the display
        // name into the repost_bump_up_offer string.
        String price = new PriceFormatter(getContext()).format(bumpUp.getAmount(), bumpUp.getCurrencyCode());
        bumpUpOffer.setText(getContext().getString(R.string.repost_bump_up_offer, bumpUp.getDisplayName(), price));
    }

    public void setWithBumpUpListener(View.OnClickListener listener) {
        withBumpUpButton.setOnClickListener(listener);
    }

    public void setWithoutBumpUpListener(View.OnClickListener listener) {
        withoutBumpUpButton.setOnClickListener(listener);
    }
}
