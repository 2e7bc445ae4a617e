package com.ebay.app.featurePurchase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ebay.app.featurePurchase.PriceFormatter;
import com.ebay.app.featurePurchase.models.PurchasableFeature;

import java.math.BigDecimal;

/**
 * The feature cards of one ad, one below the other.
 */
public class PurchasableFeatureListView extends LinearLayout {

    public PurchasableFeatureListView(Context context) {
        this(context, null);
    }

    public PurchasableFeatureListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchasableFeatureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Ticks the best value option of every card, or clears every card. */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PurchasableFeatureView) {
                PurchasableFeatureView card = (PurchasableFeatureView) getChildAt(i);
                card.getPurchasableFeatureAdapter().selectFeature(card.getBestValueFeature(), checked);
            }
        }
    }

    /** What ticking every card costs: the best value options' prices added up and formatted. */
    public String getTotalCost() {
        BigDecimal total = BigDecimal.ZERO;
        String currencyCode = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PurchasableFeatureView) {
                PurchasableFeature bestValue = ((PurchasableFeatureView) getChildAt(i)).getBestValueFeature();
                total = total.add(bestValue.getAmount());
                currencyCode = bestValue.getCurrencyCode();
            }
        }
        return new PriceFormatter(getContext()).format(total, currencyCode);
    }
}
