/*
 * Builds the card for one ad in the ad features list, with its listing fee, its purchasable
 * features and its listing type. The constructor inflates the two view stubs and wires a
 * select-all checkbox that ticks or unticks every feature row. AdFeaturesPresenter drives
 * rendering in a fixed order: renderListingFee, then renderFeatures or renderListingType depending
 * on the selectable flag, then showFeatureSections, which reads the total cost the feature list
 * has just built. The ad stored by renderFeatures is the one attached to the select-all and
 * deselect-all analytics events.
 */
package com.ebay.app.featurePurchase.adapters.viewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.ebay.app.R;
import com.ebay.app.common.adapters.BaseRecyclerViewAdapter;
import com.ebay.app.common.adapters.base.BaseAdapterViewHolder;
import com.ebay.app.common.adapters.base.BasePresenter;
import com.ebay.app.common.analytics.AnalyticsEvent;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.fragments.dialogs.LearnMoreDialog;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableListingType;
import com.ebay.app.featurePurchase.PriceFormatter;
import com.ebay.app.featurePurchase.repositories.PurchasableFeatureRepository;
import com.ebay.app.featurePurchase.views.PostingFeeView;
import com.ebay.app.featurePurchase.views.PurchasableFeatureListView;
import com.ebay.app.featurePurchase.views.PurchasableFeatureRenderer;
import com.ebay.app.featurePurchase.views.SelectAllFeaturesView;
import com.ebay.app.featurePurchase.views.listingTypes.ListingTypeRenderer;
import com.ebay.app.featurePurchase.views.listingTypes.PurchasableListingTypeListView;
import com.ebay.app.featurePurchase.adapters.PurchasableFeatureAdListAdapter;

import java.util.List;

public class MyAdFeaturesViewHolder extends BaseAdapterViewHolder<PurchasableFeatureAdListAdapter> {

    /**
     * Root view returned by inflating the feature stub; renderListingFee makes it visible and only
     * renders the fee while it is non-null.
     */
    private ViewGroup featureContainer;
    private PurchasableFeatureListView featureListView;
    private PurchasableListingTypeListView listingTypeListView;
    private PostingFeeView postingFeeView;
    private SelectAllFeaturesView selectAllView;

    /**
     * Fixed when the holder is built; it chooses between the checkbox rendering and the read-only
     * listing-type rendering.
     */
    private boolean selectable;

    /**
     * Set only by setCurrentAd, which renderFeatures calls, so it stays unset on holders that are
     * never rendered in selectable mode.
     */
    private Ad currentAd;




    /**
     * Both stubs must be inflated here, before the lookups, because the list views looked up below
     * only exist in the view tree once their stub has been replaced.
     */
    public MyAdFeaturesViewHolder(View itemView, PurchasableFeatureAdListAdapter adapter, BaseRecyclerViewAdapter.ItemListener itemListener, boolean selectable) {
        super(itemView, adapter, itemListener);
        this.selectable = selectable;

        // ViewStub.inflate swaps the stub for its layout and can run only once, so this must not
        // be repeated on rebind.
        featureContainer = (ViewGroup) ((ViewStub) itemView.findViewById(R.id.my_ad_feature_stub)).inflate();

        featureListView = itemView.findViewById(R.id.ad_feature_list_view);

        // Inflate the listing type card
        ((ViewStub) itemView.findViewById(R.id.my_ad_listing_type_stub)).inflate();

        // Found only after the listing type stub above has been inflated; looked up earlier it
        // would not be in the tree yet.
        listingTypeListView = itemView.findViewById(R.id.ad_listing_type_list_view);

        // Find the posting fee and select all cards
        postingFeeView = itemView.findViewById(R.id.posting_fee_card);
        selectAllView = itemView.findViewById(R.id.select_all_options_card);

        // The listener is registered once per holder and reaches the feature list through the
        // field, so it acts on whatever features were rendered most recently.
        selectAllView.setCheckBoxListener((CompoundButton buttonView, boolean isChecked) -> onSelectAllChanged(buttonView, isChecked));

    }

    /**
     * Records the analytics event first and then applies the checked state to every row in the
     * feature list.
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // User has ticked select all so we must tick all the checkboxes below, or untick them.
        if (isChecked) {
            trackSelectAll();
        } else {
            trackDeselectAll();
        }

        featureListView.setAllChecked(isChecked);
    }

    @Override
    public BasePresenter createPresenter(Ad ad) {
        // Each call yields a fresh presenter bound to this holder; the ad argument is not kept.
        return buildPresenter(ad);
    }

    public void setCurrentAd(Ad ad) {
        currentAd = ad;
    }

    /**
     * Sends SelectAllOptions under the OrderOptions category with the ad last stored by
     * setCurrentAd.
     */
    private void trackSelectAll() {
        new AnalyticsEvent()
                .withAd(currentAd)
                .withCategory("OrderOptions")
                .sendEvent("SelectAllOptions");
    }

    private void trackDeselectAll() {
        new AnalyticsEvent()
                .withAd(currentAd)
                .withCategory("OrderOptions")
                .sendEvent("DeselectAllOptions");
    }

    /**
     * Also used by renderFeatures to hand a new presenter to the feature renderer.
     */
    public AdFeaturesPresenter buildPresenter(Ad ad){
        return new AdFeaturesPresenter(this);
    }

    /**
     * Opened from the posting fee info icon; it uses the activity and fragment manager of the
     * adapter's containing fragment, so that fragment must be attached when the user taps.
     */
    public void showListingFeeDialog() {
        LearnMoreDialog dialog = LearnMoreDialog.newInstance(null);
        Fragment fragment = getAdapter().getContainingFragment();
        dialog.show(fragment.getActivity(), fragment.getFragmentManager(), "listing_fee_learn_more_dialog");
    }

    /**
     * Uses the repository's supported features for the ad id, not the adapter's per-ad feature
     * list, and shows the posting fee card only when one of them is a listing fee.
     */
    public void renderListingFee(Ad ad){
        // Render the non selectable listing fee and display if present
        List<PurchasableFeature> requestedFeatures =  PurchasableFeatureRepository.getInstance()
                .getSupportedFeatures(ad.getId());

        if(featureContainer != null) {
            // The fee card is hidden first so that a rebind for an ad with no listing fee does not
            // keep the previous ad's amount showing.
            featureContainer.setVisibility(View.VISIBLE);
            postingFeeView.setVisibility(View.GONE);
            // Each listing-fee entry overwrites the amount and click listener, so with several
            // listing fees the last one in the list is what is shown.
            for (int i = 0; i < requestedFeatures.size(); i++) {
                PurchasableFeature feature = requestedFeatures.get(i);
                if (feature.isListingFee()) {
                    String currencyCode = feature.getCurrencyCode();
                    PriceFormatter formatter = new PriceFormatter(getContext());
                    String formattedListingAmount = formatter.format(feature.getAmount(), currencyCode);
                    postingFeeView.setVisibility(View.VISIBLE);
                    postingFeeView.setListingAmount(formattedListingAmount);
                    postingFeeView.setOnInfoClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showListingFeeDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * Must run after the features are rendered, because the select-all card shows the total cost
     * the feature list holds at this moment.
     */
    public void showFeatureSections(){
        if(featureListView != null) {
            featureListView.setVisibility(View.VISIBLE);

            // Show clickable section
            selectAllView.setVisibility(View.VISIBLE);
            selectAllView.setAllFeaturesCosts(featureListView.getTotalCost());
        }

        if(listingTypeListView != null){
            listingTypeListView.setVisibility(View.VISIBLE);
        }

    }

    public boolean isSelectable(){
        return selectable;
    }

    /**
     * Stores the ad for analytics, then renders the active listing type when the ad has one and
     * the selectable feature list when the repository offers packages for the ad.
     */
    public void renderFeatures(Ad ad) {
        setCurrentAd(ad);

        List<PurchasableFeature> requestedFeatures = getAdapter().getFeaturesForAd(ad);
        List<PurchasableFeature> recommendedFeatures = getAdapter().getContextualFeatures();
        List<PurchasableFeature> supportedPackages =  PurchasableFeatureRepository.getInstance()
                .getSupportedFeatures(ad.getId());
        List<PurchasableListingType> listingTypes =  PurchasableFeatureRepository.getInstance()
                .getListingTypes(ad.getId());

        // Renders only when the repository lists types for the ad and the ad names a non-empty
        // active type.
        if(hasListingType(ad, listingTypes)) {

            ListingTypeRenderer listingTypeRenderer = new ListingTypeRenderer(getAdapter().getContainingFragment());
            listingTypeRenderer.renderActiveListingType(listingTypeListView,
                    ad,
                    findListingType(ad, listingTypes));

        }

        // With no supported packages the feature list is left as it was; nothing clears it here.
        if(supportedPackages != null && supportedPackages.size() > 0) {

            PurchasableFeatureRenderer renderer = new PurchasableFeatureRenderer(getAdapter().getContainingFragment());
            renderer.renderSelectableFeatures(featureListView,
                    ad,
                    supportedPackages,
                    requestedFeatures, recommendedFeatures,
                    getAdapter().isSelectable(),
                    true,
                    buildPresenter(ad),
                    getAdapter(),
                    getAdapter().getOrder());
        }

    }


    /**
     * True only when both the list and the ad's active listing type are non-empty.
     */
    private boolean hasListingType(Ad ad, List<PurchasableListingType> listingTypes){
        return listingTypes != null && listingTypes.size() > 0 && ad.getActiveListingType() != null && !ad.getActiveListingType().isEmpty();
    }

    /**
     * Returns the first non-null entry whose name equals the ad's active listing type exactly, or
     * null when no name matches.
     */
    private PurchasableListingType findListingType(Ad ad, List<PurchasableListingType> listingTypes){
        if(ad != null && listingTypes != null && ad.getActiveListingType() != null){
            for(PurchasableListingType listingType : listingTypes){
                if(listingType != null && ad.getActiveListingType().equals(listingType.getName())){
                    return listingType;
                }
            }
        }
        return null;
    }

    /**
     * Read-only path: the listing type comes from the adapter rather than the repository, and the
     * included features are rendered without a presenter or adapter to report selections to.
     */
    public void renderListingType(Ad ad) {
        // Render the listing type without selection
        PurchasableListingType listingType = getAdapter().getListingTypeForAd(ad);
        if(listingType  != null) {
            ListingTypeRenderer listingTypeRenderer = new ListingTypeRenderer(getAdapter().getContainingFragment());
            listingTypeRenderer.renderSelectedListingType(listingTypeListView,
                    listingType);

        }

        // Render the non selectable package features
        List<PurchasableFeature> requestedFeatures = getAdapter().getFeaturesForAd(ad);

        // The same requested list is passed as both feature arguments, and the false flag sets
        // this apart from the selectable rendering.
        if(requestedFeatures != null) {

            PurchasableFeatureRenderer renderer = new PurchasableFeatureRenderer(getAdapter().getContainingFragment());
            renderer.renderIncludedFeatures(featureListView,
                    ad,
                    requestedFeatures,
                    requestedFeatures,
                    getAdapter().isSelectable(),
                    false,
                    null,
                    null);
        }



    }




}
