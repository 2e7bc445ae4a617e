/*
 * Shows the ads of a feature-purchase order as a list and gives each row the ordered features and
 * listing type for its ad. The ads are loaded once, in the constructor, from MyAdsRepository using
 * the order's ad ids. Ids the repository cannot find are skipped. Row holders read from the order
 * through this adapter, so setOrder changes what rows show but not which ads are listed. Feature
 * option lists are cached by feature name, and option updates are forwarded to the containing
 * fragment when it is an AdFeaturesView.
 */
package com.ebay.app.featurePurchase.adapters;

import android.view.View;

import com.ebay.app.common.adapters.AdListRecyclerViewAdapter;
import com.ebay.app.common.adapters.BaseRecyclerViewAdapter;
import com.ebay.app.common.adapters.base.BaseAdapterViewHolder;
import com.ebay.app.common.models.AdInterface;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.FeatureRenderListener;
import com.ebay.app.featurePurchase.adapters.viewHolders.MyAdFeaturesViewHolder;
import com.ebay.app.featurePurchase.fragments.PromoteListFragment;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.featurePurchase.models.PurchasableListingType;
import com.ebay.app.featurePurchase.views.AdFeaturesView;
import com.ebay.app.myAds.repositories.MyAdsRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for PurchasableFeature specific ad lists
 */
public class PurchasableFeatureAdListAdapter extends AdListRecyclerViewAdapter implements FeatureRenderListener, AdFeaturesView {
    /**
     * The order the rows read features and listing types from; it can be replaced through
     * setOrder.
     */
    protected PurchasableItemOrder order;
    /**
     * Option lists cached by feature name; the LinkedHashMap keeps the order names were first
     * stored in.
     */
    protected Map<String, List<PurchasableFeature>> featuresByName = new LinkedHashMap<>();
    /**
     * Fixed at construction and exposed through isSelectable.
     */
    private boolean selectable;
    private boolean showFeatureOptions;

    public PurchasableFeatureAdListAdapter(PromoteListFragment containingFragment, PurchasableItemOrder order, DisplayType adFormat, ActivationMode activationMode, boolean showFeatureOptions, boolean selectable) {
        // loadAds is static because it runs as an argument to super, before the instance exists.
        super(containingFragment, loadAds(order.getOrderedAdIds()), adFormat, activationMode);
        this.order = order;
        this.showFeatureOptions = showFeatureOptions;
        this.selectable = selectable;
    }

    @Override
    protected BaseAdapterViewHolder getClassifiedAdHolder(View v, BaseRecyclerViewAdapter.ItemInteractionListener listener) {
        return createFeatureHolder(v, listener);
    }

    /**
     * Each holder gets this adapter as its feature source, plus the flag for whether feature
     * options are shown.
     */
    protected MyAdFeaturesViewHolder createFeatureHolder(View v, BaseRecyclerViewAdapter.ItemInteractionListener listener) {
        return new MyAdFeaturesViewHolder(v, this, listener, showFeatureOptions);
    }


    /**
     * Looks features up in the current order by ad id, so they reflect the latest setOrder call.
     */
    public List<PurchasableFeature> getFeaturesForAd(Ad ad) {
        return this.order.getOrderedFeaturesForAd(ad.getId());
    }

    public List<PurchasableFeature> getContextualFeatures() {
        return this.order.getContextualFeatures();
    }

    /**
     * Returns what the order holds for the ad, which may be null if the order keeps none for it.
     */
    public PurchasableListingType getListingTypeForAd(Ad ad) {
        return order.getOrderedListingTypeForAd(ad.getId());
    }

    public PurchasableItemOrder getOrder() {
        return order;
    }

    /**
     * Rebinds every row against the new order; the ad list itself is not reloaded.
     */
    public void setOrder(PurchasableItemOrder order) {
        this.order = order;
        notifyDataSetChanged();
    }

    /**
     * Only reports the flag; this adapter does not act on it.
     */
    public boolean isSelectable() {
        return selectable;
    }

    /*
    An ad that is already in the list is replaced in place and notifyItemChanged is triggered instead of notifyItemInserted.
    */
    @Override
    public void add(AdInterface ad) {
        if (!mAdList.contains(ad)) {
            super.add(ad);
        } else {
            // Removing and re-adding at the same index keeps the row in place; lookup uses equals,
            // so the new object takes the slot of the equal old one.
            int position = mAdList.indexOf(ad);
            mAdList.remove(position);
            mAdList.add(position, ad);
            notifyItemChanged(position);
        }
    }

    /**************
     * Delegates for Fragment implementation
     **************/
    @Override
    public void onFeatureOptionsUpdated(String featureName, List<PurchasableFeature> features) {
        // The update is dropped when the containing fragment is not an AdFeaturesView.
        if (getContainingFragment() instanceof AdFeaturesView) {
            ((AdFeaturesView) getContainingFragment()).onFeatureOptionsUpdated(featureName, features);
        }
    }

    @Override
    public List<PurchasableFeature> getFeatureOptions(String featureName) {
        // Returns null for a name with no stored options.
        return featuresByName.get(featureName);
    }

    @Override
    public void putFeatureOptions(String featureName, List<PurchasableFeature> features) {
        // A second put for the same name replaces the stored list but keeps its position in the
        // map.
        featuresByName.put(featureName, features);
    }

    /**************
     * Private Methods
     **************/
    private static List<Ad> loadAds(Set<String> orderedAdsIds) {
        // Ads are added in the iteration order of the id set.
        List<Ad> ads = new ArrayList<>();
        for (String adId : orderedAdsIds) {
            Ad ad = MyAdsRepository.getInstance().getAd(adId);
            // Ids that the repository cannot find are skipped, so the list can hold fewer ads than
            // the order has ids.
            if (ad != null) ads.add(ad);
        }

        return ads;
    }
}
