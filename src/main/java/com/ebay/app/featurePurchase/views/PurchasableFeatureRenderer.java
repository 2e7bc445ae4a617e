/*
 * Turns a flat list of feature options into cards. groupByName drops the listing fee and groups
 * options by feature name, and addCard builds one card per group and appends it.
 * renderSelectableFeatures wires each card to a PurchasableItemOrder, so ticking adds the option
 * to that ad's order and unticking removes it. renderIncludedFeatures builds the same cards
 * disabled and with no listener. Both methods clear the list view first, so the shown cards always
 * come from the last call.
 */
package com.ebay.app.featurePurchase.views;

import androidx.fragment.app.Fragment;

import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.FeatureRenderListener;
import com.ebay.app.featurePurchase.fragments.dialogs.PromoteFeatureInfoDialog;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableFeatureSet;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills an ad's feature list with one card per feature, the posting fee left out.
 */
public class PurchasableFeatureRenderer {
    /**
     * Supplies the fragment manager that the info dialog is shown with.
     */
    private final Fragment host;

    public PurchasableFeatureRenderer(Fragment host) {
        this.host = host;
    }

    /**
     * Cards whose options the user can tick. The options the order holds start ticked, and each
     * tick or untick changes the order for the ad.
     */
    public void renderSelectableFeatures(PurchasableFeatureListView view, Ad ad, List<PurchasableFeature> supported,
                                         List<PurchasableFeature> requested, List<PurchasableFeature> recommended,
                                         boolean selectable, boolean showInfo, AdFeaturesView presenter,
                                         FeatureRenderListener listener, PurchasableItemOrder order) {
        // Clears the cards of an earlier render, so calling this again for the same view does not
        // stack duplicate cards.
        view.removeAllViews();
        for (PurchasableFeatureSet group : groupByName(supported)) {
            List<PurchasableFeature> options = group.getOptions();
            for (PurchasableFeature option : options) {
                // Each option is tied to the ad before it reaches the listener, the card and the
                // order.
                option.setAd(ad);
            }
            // The listener gets each group's full option list, keyed by feature name, before its
            // card exists.
            listener.putFeatureOptions(group.getName(), options);

            PurchasableFeatureView card = addCard(view, ad, group, selectable, showInfo);
            // Ticked before the listener is set, so showing the order does not change it.
            for (PurchasableFeature option : options) {
                // isOrdered compares with isSameOption, so requested entries need not be the same
                // objects as the supported ones.
                if (isOrdered(option, requested)) {
                    card.checkAdapterFeature(option);
                }
            }
            card.setOnFeatureCheckedChangedListener((feature, checked) -> {
                if (checked) {
                    order.addFeatureToOrder(ad.getId(), feature);
                } else {
                    // Removal goes by feature name alone, not by the option that was unticked.
                    order.removeFeatureFromOrder(ad.getId(), feature.getName());
                }
                // Runs on ticks and unticks alike, after the order has changed, and passes the
                // group's whole option list.
                listener.onFeatureOptionsUpdated(group.getName(), options);
            });
        }
    }

    /** Read-only cards showing the included options ticked. */
    public void renderIncludedFeatures(PurchasableFeatureListView view, Ad ad, List<PurchasableFeature> features,
                                       List<PurchasableFeature> included, boolean selectable, boolean showInfo,
                                       AdFeaturesView presenter, FeatureRenderListener listener) {
        view.removeAllViews();
        for (PurchasableFeatureSet group : groupByName(features)) {
            // Always built disabled, whatever the selectable argument says, so included options
            // cannot be unticked.
            PurchasableFeatureView card = addCard(view, ad, group, false, showInfo);
            // No checked listener is set here, so these ticks never reach an order.
            for (PurchasableFeature option : group.getOptions()) {
                if (isOrdered(option, included)) {
                    card.checkAdapterFeature(option);
                }
            }
        }
    }

    private PurchasableFeatureView addCard(PurchasableFeatureListView view, Ad ad, PurchasableFeatureSet group,
                                           boolean selectable, boolean showInfo) {
        PurchasableFeatureView card = new PurchasableFeatureView(view.getContext());
        // groupByName only creates a group when it adds an option to it, so every group has at
        // least one option. The first option gives the whole card its name and description.
        PurchasableFeature first = group.getOptions().get(0);
        card.setAd(ad);
        card.setFeatureGroup(group);
        card.setName(first.getDisplayName());
        card.setDescription(first.getDescription());
        card.setFeatureOptionsRecyclerView(group.getOptions());
        card.setEnabled(selectable);
        if (showInfo) {
            card.showLink();
            // The lambda reads the best value option when the link is tapped, not when the card is
            // built.
            card.setOnInfoClickListener(v -> PromoteFeatureInfoDialog
                    .newInstance(first.getDescription(), -1, ad.getId(), card.getBestValueFeature(), selectable)
                    .show(host.getFragmentManager(), "feature_info_dialog"));
        } else {
            card.hideLink();
        }
        view.addView(card);
        return card;
    }

    private static boolean isOrdered(PurchasableFeature option, List<PurchasableFeature> ordered) {
        // A null list counts as nothing ordered, so every option is left unticked.
        if (ordered != null) {
            for (PurchasableFeature feature : ordered) {
                if (feature.isSameOption(option)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The options grouped by feature name, in the order the names first appear. */
    private static List<PurchasableFeatureSet> groupByName(List<PurchasableFeature> features) {
        // LinkedHashMap keeps names in the order they first appear. For example, options A1, B1,
        // A2 give group A with A1 and A2, followed by group B with B1.
        Map<String, PurchasableFeatureSet> groups = new LinkedHashMap<>();
        for (PurchasableFeature feature : features) {
            // The listing fee never gets a card, and a name whose only options are fees gets no
            // group.
            if (feature.isListingFee()) {
                continue;
            }
            if (!groups.containsKey(feature.getName())) {
                groups.put(feature.getName(), new PurchasableFeatureSet(feature.getName()));
            }
            groups.get(feature.getName()).getOptions().add(feature);
        }
        return new ArrayList<>(groups.values());
    }
}
