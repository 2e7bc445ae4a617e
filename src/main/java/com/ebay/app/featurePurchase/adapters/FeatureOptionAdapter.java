/*
 * Shows a list of purchasable feature options and keeps at most one of them checked. Each row is
 * bound with the options listener and with this adapter as its selection handler. A tap sends a
 * "SelectOption" analytics event, turns on the listener's first-pass flag and toggles the tapped
 * feature. selectFeature then unchecks every other feature, tells the tap listener and rebinds all
 * rows. The checked state is kept on the PurchasableFeature objects in the list passed in, so
 * every holder bound later reads the same flags.
 */
package com.ebay.app.featurePurchase.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;
import com.ebay.app.common.analytics.AnalyticsEvent;
import com.ebay.app.featurePurchase.listeners.FeatureNameProvider;
import com.ebay.app.featurePurchase.listeners.FeatureSelectionHandler;
import com.ebay.app.featurePurchase.listeners.FeatureTapListener;
import com.ebay.app.featurePurchase.listeners.FeatureViewListener;
import com.ebay.app.featurePurchase.adapters.viewHolders.PurchasableFeatureItemHolder;
import com.ebay.app.featurePurchase.models.PurchasableFeature;

import java.util.List;

/**
 * Recycler view adapter for the list of feature options.
 */
public class FeatureOptionAdapter extends RecyclerView.Adapter implements FeatureSelectionHandler {
    /**
     * All collaborators and the initial selected position are fixed at construction and never
     * change.
     */
    final FeatureViewListener optionsListener;
    final FeatureNameProvider featureNameProvider;
    final FeatureTapListener tapListener;
    final PurchasableFeatureItemHolder.PurchasableFeatureType featureType;
    final List<PurchasableFeature> features;
    /**
     * Used only to highlight a row when it is bound; tapping does not change it.
     */
    final int selectedPosition;

    public FeatureOptionAdapter(FeatureViewListener optionsListener,
                                FeatureNameProvider featureNameProvider,
                                FeatureTapListener tapListener,
                                PurchasableFeatureItemHolder.PurchasableFeatureType featureType,
                                List<PurchasableFeature> features,
                                int selected) {
        this.optionsListener = optionsListener;
        this.featureNameProvider = featureNameProvider;
        this.tapListener = tapListener;
        this.featureType = featureType;
        this.features = features;
        this.selectedPosition = selected;
    }

    @Override
    public PurchasableFeatureItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PurchasableFeatureItemHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_option_item, parent, false);
        return new PurchasableFeatureItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PurchasableFeatureItemHolder) holder, position);
    }

    /**
     * Clears the holder's old listeners before setting new ones, because recycled holders still
     * carry those of a previous row.
     */
    public void bindHolder(PurchasableFeatureItemHolder holder, int position) {
        final PurchasableFeature feature = features.get(position);

        setupHolder(holder);
        holder.setFeature(feature);
        // Row 0 is never shown as selected: with selectedPosition 0 no row is highlighted, and
        // with 2 only row 2 is.
        final boolean isSelected = position != 0 && position == selectedPosition;
        holder.bindFeature(featureType, isSelected);
        holder.itemView.setOnClickListener(view -> {
            onFeatureClicked(feature, view);
        });
    }

    /**
     * Passing !isChecked toggles: tapping a checked option unchecks it and leaves nothing
     * selected.
     */
    private void onFeatureClicked(PurchasableFeature feature, View view) {
        trackFeatureSelection(feature);
        optionsListener.setFirstPass(true);
        selectFeature(feature, !feature.isChecked());
    }

    /**
     * The label is the name alone, or name_duration_unit when a duration is set, for example
     * "Highlight_7_days".
     */
    private void trackFeatureSelection(PurchasableFeature feature) {
        String label = feature.getName();
        if (feature.getDuration() != null) {
            label = label.concat("_").concat(feature.getDuration()).concat("_").concat(feature.getDurationUnit());
        }
        
        new AnalyticsEvent().setAd(feature.getAd()).setPageName("OrderOptions").setLabel(label).sendEvent("SelectOption");
    }

    private void setupHolder(PurchasableFeatureItemHolder holder) {
        holder.clearFeatureOptions();
        holder.clearSelectionListener();

        holder.setFeatureOptions(optionsListener);
        holder.setSelectionListener(this);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    /**
     * After the loop at most one feature stays checked, and none when selected is false; the
     * listener then gets the tapped feature and all rows are rebound.
     */
    @Override
    public void selectFeature(PurchasableFeature feature, boolean selected) {
        feature.setChecked(selected);

        // Only the tapped option keeps the flag set just above; all others end up unchecked.
        for (PurchasableFeature f : features) {
            f.setChecked(f == feature && selected);
        }

        tapListener.onTap(feature);
        notifyDataSetChanged();
    }

    /**
     * Unlike selectFeature, this changes only this feature, leaves the others alone and does not
     * rebind the rows.
     */
    @Override
    public void setFeatureChecked(PurchasableFeature feature, boolean checked) {
        feature.setChecked(checked);
        tapListener.onTap(feature);
    }

    /**
     * Unchecks every option, re-enables the options on the listener and rebinds all rows, and does
     * this without calling the tap listener.
     */
    public void clearSelection() {
        for (PurchasableFeature f : features) {
            f.setChecked(false);
        }

        optionsListener.setOptionsEnabled(true);
        notifyDataSetChanged();
    }

    /**
     * Unchecks the features whose name matches the current feature name
     * and notifies the tap listener about each of them.
     */
    public void deselectCurrentFeature() {
        // The current name is read again for each feature and compared ignoring case, and every
        // match is notified and rebinds the list.
        for (PurchasableFeature f : features) {
            if (f.getName().equalsIgnoreCase(featureNameProvider.getCurrentFeatureName())) {
                f.setChecked(false);
                tapListener.onTap(f);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Rebinds all rows so they show the checked flags the features hold now.
     */
    @Override
    public void refreshOptions() {
        notifyDataSetChanged();
    }
}
