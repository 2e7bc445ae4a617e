/*
 * Lets the user pick one listing type from a horizontal row of options, with a delete button that
 * clears the pick. addOption builds a ListingTypeOptionView for each PurchasableListingType with a
 * formatted price and title, adds it to the row and keeps it in optionViews. Single selection is
 * kept by deselecting every option before one is selected, whether by a tap or by selectOption;
 * both paths then report onListingTypeSelected, while the delete button reports
 * onSelectionCleared.
 */
package com.ebay.app.featurePurchase.views.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ebay.app.R;
import com.ebay.app.featurePurchase.PriceFormatter;
import com.ebay.app.featurePurchase.models.PurchasableListingType;

import java.util.LinkedList;
import java.util.List;

public class ListingTypeSelectorView extends FrameLayout {
    private ImageView deleteButton;
    private LinearLayout optionsContainer;

    private ListingTypeSelectedListener optionSelectedListener;

    /**
     * Holds options in the order they were added to optionsContainer; the selection, lookup and
     * enable loops walk it.
     */
    private List<ListingTypeOptionView> optionViews = new LinkedList<>();

    public ListingTypeSelectorView(Context context) {
        this(context, null);
    }

    public ListingTypeSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListingTypeSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.listing_type_option_selector_view, this, true);

        deleteButton = container.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears before notifying, so the listener sees no option selected.
                clearSelection();

                if (optionSelectedListener != null) {
                    optionSelectedListener.onSelectionCleared();
                }
            }
        });

        optionsContainer = container.findViewById(R.id.options_container);
    }

    public void addOption(PurchasableListingType listingType) {
        // Add the view and set the listener
        Context context = getContext();
        PriceFormatter priceFormatter = new PriceFormatter(context);
        ListingTypeOptionView option = new ListingTypeOptionView(context);
        option.setListingType(listingType);
        option.setPrice(priceFormatter.formatPrice(listingType.getAmount(), listingType.getCurrencyCode()));
        option.setTitle(priceFormatter.formatTitle(listingType, false));
        option.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselects every option first, so at most one stays selected.
                clearSelection();
                onOptionClicked(option, listingType);
            }
        });
        // Width 0 with weight 1 shares the row equally, so three options take a third each.
        option.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        optionViews.add(option);
        optionsContainer.addView(option);
    }

    /**
     * Linear scan using each view's matches check; returns false when no options exist.
     */
    public boolean hasOption(PurchasableListingType listingType) {
        for (ListingTypeOptionView optionView : optionViews) {
            if (optionView.matches(listingType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Selects then notifies; selectOption also comes through here, so programmatic selection fires
     * the listener too.
     */
    protected void onOptionClicked(ListingTypeOptionView option, PurchasableListingType type) {
        option.select();

        if (optionSelectedListener != null) {
            optionSelectedListener.onListingTypeSelected(type);
        }
    }

    public void clearSelection() {
        for (ListingTypeOptionView option : optionViews) {
            option.deselect();
        }
    }

    public void setOnOptionSelectedListener(ListingTypeSelectedListener listener) {
        optionSelectedListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to the delete button and to each option as well as the frame.
        deleteButton.setEnabled(enabled);
        for (ListingTypeOptionView option : optionViews) {
            option.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * Stops at the first match; when nothing matches, every option ends deselected and the
     * listener is not called.
     */
    public void selectOption(PurchasableListingType listingType) {
        clearSelection();
        for (ListingTypeOptionView option : optionViews) {
            if (option.matches(listingType)) {
                onOptionClicked(option, listingType);
                break;
            }
        }
    }
}
