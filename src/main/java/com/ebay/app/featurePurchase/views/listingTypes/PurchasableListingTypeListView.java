/*
 * A vertical LinearLayout with no other behaviour, which ListingTypeRenderer clears and refills
 * with a selector and links.
 */
package com.ebay.app.featurePurchase.views.listingTypes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The listing type part of an ad's promote card; ListingTypeRenderer fills it.
 */
public class PurchasableListingTypeListView extends LinearLayout {

    public PurchasableListingTypeListView(Context context) {
        // Each shorter constructor chains to the three-argument one, so vertical orientation is
        // set however the view is built.
        this(context, null);
    }

    public PurchasableListingTypeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchasableListingTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
