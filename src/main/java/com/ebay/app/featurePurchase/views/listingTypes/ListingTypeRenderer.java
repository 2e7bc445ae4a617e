/*
 * Builds the listing type part of an ad's card from the repository's listing types for that ad.
 * renderActiveListingType shows every type as a selectable option, with the ordered type
 * preselected when the host is a PromoteListFragment, and adds one info link per type. Choices go
 * out over the default EventBus as ListingTypeSelectedEvent, not through a callback.
 * renderSelectedListingType shows one fixed, disabled option. Both methods clear the view first.
 */
package com.ebay.app.featurePurchase.views.listingTypes;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ebay.app.R;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.PriceFormatter;
import com.ebay.app.featurePurchase.events.ListingTypeSelectedEvent;
import com.ebay.app.featurePurchase.fragments.PromoteListFragment;
import com.ebay.app.featurePurchase.fragments.dialogs.PromoteListingTypeDialog;
import com.ebay.app.featurePurchase.models.PurchasableListingType;
import com.ebay.app.featurePurchase.repositories.PurchasableFeatureRepository;
import com.ebay.app.featurePurchase.views.options.ListingTypeSelectedListener;
import com.ebay.app.featurePurchase.views.options.ListingTypeSelectorView;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills an ad's listing type part.
 */
public class ListingTypeRenderer {
    /**
     * Used both to check whether an order exists and to show the details dialog.
     */
    private final Fragment host;

    public ListingTypeRenderer(Fragment host) {
        this.host = host;
    }

    /**
     * The listing types the API offers for the ad, with the ordered one selected, or else the
     * ad's current one. A choice is posted as a ListingTypeSelectedEvent; each type has a link to
     * its details.
     */
    public void renderActiveListingType(PurchasableListingTypeListView view, Ad ad, PurchasableListingType activeListingType) {
        view.removeAllViews();
        Context context = view.getContext();
        ListingTypeSelectorView selector = new ListingTypeSelectorView(context);
        // Falls back to the given type, which may be null, when the host holds no order or the
        // order has no listing type for this ad.
        PurchasableListingType selected = activeListingType;
        if (host instanceof PromoteListFragment) {
            PurchasableListingType ordered = ((PromoteListFragment) host).getOrder().getOrderedListingTypeForAd(ad.getId());
            selected = ordered != null ? ordered : selected;
        }
        // The repository returns an empty list for an ad the API gave nothing for, so the selector
        // then has no options.
        for (PurchasableListingType listingType : PurchasableFeatureRepository.getInstance().getListingTypes(ad.getId())) {
            selector.addOption(listingType);
        }
        // Selected before the listener is set, so showing the choice posts nothing.
        selector.selectOption(selected);
        selector.setOnOptionSelectedListener(new ListingTypeSelectedListener() {
            @Override
            public void onSelectionCleared() {
                // A null listing type in the event means the user cleared the choice.
                EventBus.getDefault().post(new ListingTypeSelectedEvent(ad.getId(), null));
            }

            @Override
            public void onListingTypeSelected(PurchasableListingType listingType) {
                EventBus.getDefault().post(new ListingTypeSelectedEvent(ad.getId(), listingType));
            }
        });
        view.addView(selector);

        // Reads the same repository list again, so the links come in the same order as the options
        // above them.
        for (PurchasableListingType listingType : PurchasableFeatureRepository.getInstance().getListingTypes(ad.getId())) {
            TextView infoLink = new TextView(context);
            infoLink.setText(context.getString(R.string.ListingTypeInfo, listingType.getLocalizedLabel()));
            // The price is formatted when the link is tapped, using the type's own currency code.
            infoLink.setOnClickListener(v -> PromoteListingTypeDialog.newInstance(ad.getId(), listingType,
                    new PriceFormatter(context).format(listingType.getAmount(), listingType.getCurrencyCode()), true,
                    ContextCompat.getColor(context, R.color.listingTypeTitleBackground), 0)
                    .show(host.getFragmentManager(), "listing_type_dialog"));
            view.addView(infoLink);
        }
    }

    /** Only the listing type the order holds, shown selected and not to be changed. */
    public void renderSelectedListingType(PurchasableListingTypeListView view, PurchasableListingType listingType) {
        view.removeAllViews();
        ListingTypeSelectorView selector = new ListingTypeSelectorView(view.getContext());
        // With one option, selected, disabled and no listener, this selector never posts an event.
        selector.addOption(listingType);
        selector.selectOption(listingType);
        selector.setEnabled(false);
        view.addView(selector);
    }
}
