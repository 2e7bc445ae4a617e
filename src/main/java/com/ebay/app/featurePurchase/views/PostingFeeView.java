/*
 * Inflates the posting-fee layout into itself and offers two calls: one writes the already
 * formatted fee text, and the other sets what the info button does.
 */
package com.ebay.app.featurePurchase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ebay.app.R;

/**
 * Card with the fee for posting the ad and an info button that explains it.
 */
public class PostingFeeView extends FrameLayout {
    /**
     * Looked up once in the constructor, so setListingAmount never searches the view tree.
     */
    private final TextView amountView;

    public PostingFeeView(Context context) {
        this(context, null);
    }

    public PostingFeeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostingFeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with true makes the inflated layout this frame's child, so the findViewById
        // calls find its views.
        LayoutInflater.from(context).inflate(R.layout.promote_posting_fee, this, true);
        amountView = findViewById(R.id.posting_fee_amount);
    }

    public void setListingAmount(String amount) {
        amountView.setText(amount);
    }

    public void setOnInfoClickListener(OnClickListener listener) {
        // The info button is found again on each call instead of being kept in a field.
        findViewById(R.id.posting_fee_info).setOnClickListener(listener);
    }
}
