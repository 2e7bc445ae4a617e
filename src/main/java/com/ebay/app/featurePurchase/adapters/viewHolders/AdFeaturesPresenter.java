package com.ebay.app.featurePurchase.adapters.viewHolders;

import com.ebay.app.common.adapters.base.BasePresenter;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.views.AdFeaturesView;
import com.ebay.core.utils.StringHelper;

import java.util.List;

/**
 * Presenter for ad features shown in the my ad features list.
 */
public class AdFeaturesPresenter extends BasePresenter<MyAdFeaturesViewHolder> implements AdFeaturesView {

    public AdFeaturesPresenter(MyAdFeaturesViewHolder viewHolder) {
        super(viewHolder);
    }


    @Override
    public void bind(Ad ad) {

        if (StringHelper.isNullOrEmpty(ad.getAttributeFieldText())) {
            ad.generateCarsAttributeFieldText();
        }
        super.bind(ad);
        renderAdFeatures(ad);
        notifyBound();
    }



    // Render the listing fee and any available features
    private void renderAdFeatures(Ad ad){
        viewHolder.renderListingFee(ad);
        if(viewHolder.isSelectable()) {
            viewHolder.renderFeatures(ad);
        }else{
            // Render the listing type for simple (non selectable rendering)
            viewHolder.renderListingType(ad);
        }
        // Show the feature and listing type lists
        viewHolder.showFeatureSections();
    }

    @Override
    public void showFeatures(String contextType, List<PurchasableFeature> features) {
        viewHolder.getAdapter().showFeatures(contextType, features);
    }
}
