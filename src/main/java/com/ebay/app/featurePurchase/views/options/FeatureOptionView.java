/*
 * Displays one feature option as a title and price inflated from feature_option_view, with an
 * optional caption, and keeps the PurchasableFeature it represents.
 */
package com.ebay.app.featurePurchase.views.options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.featurePurchase.models.PurchasableFeature;

public class FeatureOptionView extends FrameLayout {
    private View container;
    private TextView priceView;
    private PurchasableFeature feature;
    private TextView titleView;
    private TextView captionView;

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCaption(String caption) {
        if (captionView != null) {
            captionView.setText(caption);
            captionView.setVisibility(VISIBLE);
        }
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    public void setFeature(PurchasableFeature feature) {
        this.feature = feature;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clicks go to the inner container instead of this frame, so only taps on the container
        // reach the listener.
        container.setOnClickListener(listener);
    }

    /**
     * Protected, so instances come from subclasses or this package; child views are looked up
     * right after inflating.
     */
    protected FeatureOptionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.feature_option_view, this, true);
        container = findViewById(R.id.feature_option_container);
        titleView = findViewById(R.id.feature_option_title);
        priceView = findViewById(R.id.feature_option_price);
    }
}
