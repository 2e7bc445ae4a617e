/*
 * Shows one purchasable feature group: a title, description, icon, optional link and a
 * RecyclerView of price options with a clear button. setFeatureOptionsRecyclerView drives setup:
 * it picks the icon and current name from the list, chooses a check or radio row type by list
 * size, records the last item as best value, builds the clear listener and then the
 * FeatureOptionAdapter that receives those listeners. Taps from the adapter come back through
 * checkFeature, which stores the checked feature and forwards it to the FeatureCheckedListener.
 * The clear button sends a DeselectOption analytics event, deselects in the adapter and uses the
 * clear listener to show and disable itself.
 */
package com.ebay.app.featurePurchase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;
import com.ebay.app.common.adapters.animators.RowItemAnimator;
import com.ebay.app.common.analytics.AnalyticsEvent;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.listeners.FeatureNameProvider;
import com.ebay.app.featurePurchase.listeners.FeatureTapListener;
import com.ebay.app.featurePurchase.listeners.FeatureViewListener;
import com.ebay.app.featurePurchase.adapters.FeatureOptionAdapter;
import com.ebay.app.featurePurchase.adapters.viewHolders.PurchasableFeatureItemHolder;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableFeatureSet;

import java.util.List;

public class PurchasableFeatureView extends FrameLayout {

    /**
     * Root returned by inflate with attachToRoot true, which is this view itself, so findViews
     * searches the inflated layout.
     */
    private final View itemView;

    private TextView titleView, descriptionView, linkView, clear;

    private ConstraintLayout infoLayout;

    private ImageView featureImage;
    private Ad ad;
    private FeatureOptionAdapter purchasableFeatureAdapter;
    private RecyclerView optionsRecyclerView;
    private PurchasableFeatureSet featureGroup;
    /**
     * Null until the adapter reports a tap; isCheckedFeature and the deselect analytics read it
     * without a null check, so they need a prior tap.
     */
    private PurchasableFeature checkedFeature;
    private PurchasableFeature bestValueFeature;
    private FeatureCheckedListener featureCheckedListener;
    /**
     * Returns the last list item's name; rebuilt in setFeatureOptionsRecyclerView and handed to
     * the adapter when it is created.
     */
    private FeatureNameProvider currentFeatureListener;
    /**
     * Built by createClearListener; controls the clear button's visibility and enabled state for
     * both the adapter and the button.
     */
    private FeatureViewListener clearListener;

    public PurchasableFeatureView(Context context) {
        this(context, null);
    }

    public PurchasableFeatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchasableFeatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.promote_feature_item_view, this, true);
        findViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Dims the view to 40% opacity when disabled; children keep their own enabled state.
        setAlpha(enabled ? 1.0f : 0.4f);
        super.setEnabled(enabled);
    }

    public void findViews() {
        // Find views
        titleView = itemView.findViewById(R.id.feature_item_title);
        descriptionView = itemView.findViewById(R.id.feature_item_long_desc);
        featureImage = itemView.findViewById(R.id.feature_item_image);
        linkView = itemView.findViewById(R.id.feature_item_link);
        infoLayout = itemView.findViewById(R.id.feature_item_constraint_layout);
        clear = itemView.findViewById(R.id.feature_option_clear);
        optionsRecyclerView = itemView.findViewById(R.id.promote_feature_options);
    }

    public void setFeatureGroup(PurchasableFeatureSet featureGroup) {
        this.featureGroup = featureGroup;
    }

    public void setFeatureOptionsRecyclerView(List<PurchasableFeature> listItems) {

        // Each pass overwrites the icon and name provider, so only the last item counts: with
        // items AD_URGENT then AD_HIGHLIGHT, the highlight icon shows and the provider returns
        // AD_HIGHLIGHT.
        for (PurchasableFeature item : listItems) {
            String listItemName = item.getName();
            setFeatureIcon(featureImage, listItemName);
            setCurrentFeatureName(listItemName);
        }

        PurchasableFeatureItemHolder.PurchasableFeatureType rowType = null;
        final int listSize = listItems.size();
        // One item gives CHECK_ROW and two or more give RADIO_ROW.
        final int checkRow = 1;

        if (listSize == checkRow) {
            rowType = PurchasableFeatureItemHolder.PurchasableFeatureType.CHECK_ROW;
        }

        if (listSize > checkRow) {
            rowType = PurchasableFeatureItemHolder.PurchasableFeatureType.RADIO_ROW;
        }

        //the last slot should have Best Value tag
        final int lastFeatureIndex = listSize - 1;
        // With three items lastFeatureIndex is 2 and the third item is best value; an empty list
        // makes the index -1 and get throws IndexOutOfBoundsException, so the list must not be
        // empty.
        bestValueFeature = listItems.get(lastFeatureIndex);

        // The clear listener must exist before it is wired to the button and passed into the
        // adapter by initAdapter; running these after initAdapter would hand the adapter a null or
        // stale listener.
        createClearListener();
        setClearButtonListener(getOnClearListener());

        // Adapter taps route back to checkFeature; lastFeatureIndex is passed as the adapter's
        // current feature index.
        initAdapter(listItems, rowType,
                (selected) -> this.checkFeature(selected), lastFeatureIndex);

        // The adapter starts with no option selected.
        getPurchasableFeatureAdapter().clearSelection();

        optionsRecyclerView.setAdapter(getPurchasableFeatureAdapter());
        optionsRecyclerView.setHasFixedSize(true);
        optionsRecyclerView.setItemAnimator(new RowItemAnimator());
    }

    /**
     * Stores the tapped feature before notifying, so getCheckedFeature is already current inside
     * the listener callback.
     */
    private void checkFeature(PurchasableFeature purchasableFeature) {
        this.checkedFeature = purchasableFeature;
        notifyFeatureChecked(purchasableFeature);
    }

    public FeatureOptionAdapter getPurchasableFeatureAdapter() {
        return purchasableFeatureAdapter;
    }

    /**
     * Replaces any earlier adapter; it reads clearListener and currentFeatureListener at call
     * time, so both must be set first.
     */
    public void initAdapter(List<PurchasableFeature> list,
                            PurchasableFeatureItemHolder.PurchasableFeatureType type,
                            FeatureTapListener featureTapListener, int currentFeatureIndex) {

        purchasableFeatureAdapter =
                new FeatureOptionAdapter(getOnClearListener(),
                        getCurrentFeatureListener(), featureTapListener, type, list, currentFeatureIndex);
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Ad getAd() {
        return ad;
    }

    /**
     * Reports the feature's checked state, so an untick or a clear is reported as unchecked.
     */
    public void notifyFeatureChecked(PurchasableFeature purchasableFeature) {
        if (featureCheckedListener != null) {
            featureCheckedListener.onFeatureCheckedChanged(purchasableFeature, purchasableFeature.isChecked());
        }
    }

    public PurchasableFeatureSet getFeatureGroup() {
        return featureGroup;
    }

    public PurchasableFeature getCheckedFeature() {
        return checkedFeature;
    }

    public PurchasableFeature getBestValueFeature() {
        return bestValueFeature;
    }

    /**
     * Appends a colon, so "Urgent" is shown as "Urgent:".
     */
    public void setName(String name) {
        titleView.setText(name + ":");
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /**
     * Throws NullPointerException if no option has been tapped yet.
     */
    public boolean isCheckedFeature() {
        return checkedFeature.isChecked();
    }

    public void setOnInfoClickListener(OnClickListener listener) {
        infoLayout.setOnClickListener(listener);
    }

    public void showLink() {
        linkView.setVisibility(View.VISIBLE);
    }

    public void hideLink() {
        linkView.setVisibility(View.GONE);
    }

    /**
     * Does nothing before setFeatureOptionsRecyclerView has built the adapter.
     */
    public void checkAdapterFeature(PurchasableFeature feature) {
        FeatureOptionAdapter adapter = purchasableFeatureAdapter;
        if (adapter != null) {
            adapter.setFeatureChecked(feature, true);
        }
    }

    public TextView getClear() {
        return clear;
    }

    public FeatureNameProvider getCurrentFeatureListener() {
        return currentFeatureListener;
    }

    public void clearFeatureCheckedListener() {
        this.featureCheckedListener = null;
    }

    /**
     * Nulling this field does not change the provider reference the adapter already holds.
     */
    public void clearCurrentFeatureListener() {
        this.currentFeatureListener = null;
    }

    public void setOnFeatureCheckedChangedListener(FeatureCheckedListener listener) {
        this.featureCheckedListener = listener;
    }

    public void setClearButtonListener(FeatureViewListener listener) {
        // The listener passed here is captured by the click lambda; later changes to clearListener
        // reach the button only when this is called again.
        clear.setOnClickListener(view -> onClearClicked(listener, view));
    }

    /**
     * Logs before deselecting, then shows the clear button, disables it and redraws every row.
     */
    private void onClearClicked(FeatureViewListener featureViewListener, View view) {
        trackDeselect();

        getPurchasableFeatureAdapter().deselectCurrentFeature();
        featureViewListener.setOptionsEnabled(true);
        featureViewListener.setFirstPass(false);
        getPurchasableFeatureAdapter().notifyDataSetChanged();
    }

    /**
     * Labels the event with the stored checked feature's name, so a tap must have happened first.
     */
    private void trackDeselect() {
        new AnalyticsEvent()
                .setAd(ad)
                .setCategory("OrderOptions")
                .setLabel(checkedFeature.getName())
                .sendEvent("DeselectOption");
    }

    public FeatureViewListener getOnClearListener() {
        return clearListener;
    }

    public void createClearListener() {
        // setFirstPass toggles the clear button's enabled state and setOptionsEnabled toggles it
        // between VISIBLE and GONE.
        clearListener = new FeatureViewListener() {
            @Override
            public void setFirstPass(boolean firstPass) {
                getClear().setEnabled(firstPass);
            }

            @Override
            public void setOptionsEnabled(boolean isEnabled) {
                getClear().setVisibility(isEnabled ?  View.VISIBLE : View.GONE);
            }
        };
    }

    /**
     * A null name leaves the current image; any name outside the four listed gets the gallery
     * icon.
     */
    private void setFeatureIcon(ImageView image, String listItemName) {

        if (listItemName != null) {
            switch (listItemName) {
                case "AD_HIGHLIGHT":
                    image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_feature_highlight));
                    break;
                case "AD_URGENT":
                    image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_feature_urgent));
                    break;
                case "AD_BUMP_UP":
                    image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_feature_bump_up));
                    break;
                case "AD_GP_TOP_AD":
                    image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_feature_top_ad));
                    break;
                default:
                    image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_feature_gallery));
            }
        }
    }

    /**
     * Captures the name in a lambda, replacing the previous provider.
     */
    private void setCurrentFeatureName(String listItemName) {
        currentFeatureListener = () -> listItemName;
    }
}
