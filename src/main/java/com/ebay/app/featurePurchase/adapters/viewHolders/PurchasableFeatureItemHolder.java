/*
 * Shows one purchasable feature as a single row, either as a checkbox that toggles the feature or
 * as a radio button that selects it. Before bindFeature is called, the caller must set the
 * feature, the options listener and the selection handler, because binding reads all three.
 * bindFeature formats the duration and price, shows the matching widget, and installs a click
 * handler that sends an analytics event and passes the change to the selection handler. Check rows
 * disable the listener's other options; a radio row shown as best value enables them again.
 */
package com.ebay.app.featurePurchase.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;
import com.ebay.app.common.analytics.AnalyticsEvent;
import com.ebay.app.featurePurchase.listeners.FeatureSelectionHandler;
import com.ebay.app.featurePurchase.listeners.FeatureViewListener;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.PriceFormatter;
import com.ebay.core.utils.StringHelper;

/*
 * Holder for a single purchasable feature option row, shown either as a check row or as a radio row.
 */

public class PurchasableFeatureItemHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView bestValueView;
    private final TextView valueView;
    private final RadioButton radioButton;
    private final CheckBox checkBox;

    private final Context context;
    /**
     * Receives enable and first-pass signals from the row; a CHECK_ROW bind calls it
     * unconditionally, so it must be set before binding.
     */
    private FeatureViewListener featureOptions;
    private FeatureSelectionHandler selectionListener;
    private PurchasableFeature feature;

    /**
     * CHECK_ROW toggles the feature on its own; RADIO_ROW selects it through the selection handler
     * and re-enables the other options.
     */
    public enum PurchasableFeatureType {
        RADIO_ROW,CHECK_ROW
    }

    public PurchasableFeatureItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        checkBox = itemView.findViewById(R.id.feature_option_item_checkbox);
        radioButton = itemView.findViewById(R.id.feature_option_item_radio);
        titleView = itemView.findViewById(R.id.feature_option_item_title);
        bestValueView = itemView.findViewById(R.id.feature_option_item_best_value);
        valueView = itemView.findViewById(R.id.feature_option_item_value);
    }

    /**
     * If either formatted string is null the method returns before any widget is changed, so the
     * row keeps whatever it showed before.
     */
    public void bindFeature(PurchasableFeatureType featureType, boolean showBestValue){

        String durationPrice = formatDuration();
        String price = formatPrice();

        if(durationPrice == null || price == null){
            return;
        }

        switch(featureType){
            case CHECK_ROW:
                showCheckRow(durationPrice);
                setupCheckRow();
                break;
            case RADIO_ROW:
                showRadioRow(durationPrice);
                setupRadioRow();
                // Only the best-value radio row enables the options here; other radio rows leave
                // the state as earlier rows set it.
                if(showBestValue){
                    // If this is the qualifying radio row then enable other feature options
                    getFeatureOptions().setOptionsEnabled(true);
                }
                break;
        }

        if(showBestValue){
            showBestValue();
        }
        showValue(price);
    }

    public void showCheckRow(String durationPriceFormatted){
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(getFeature().isChecked());
        checkBox.setText(durationPriceFormatted);

        radioButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        // Disable the other feature options for check row types
        getFeatureOptions().setOptionsEnabled(false);
    }

    /**
     * The radio button is made visible by setupRadioRow, not here, so the two must be called
     * together as bindFeature does.
     */
    public void showRadioRow(String durationPriceFormatted){
        checkBox.setVisibility(View.GONE);
        radioButton.setChecked(getFeature().isChecked());
        radioButton.setText(durationPriceFormatted);

        titleView.setVisibility(View.GONE);
    }

    public void showBestValue(){
        bestValueView.setVisibility(View.VISIBLE);
        bestValueView.setText(context.getString(R.string.best_value_exclamation));
    }

    public void showValue(String formattedValue){
        valueView.setVisibility(View.VISIBLE);
        valueView.setText(formattedValue);
    }

    /**
     * The listener and handler are captured now, so calling the setters after binding does not
     * change what a later click reports to.
     */
    public void setupRadioRow(){

        final FeatureViewListener optionsListener = getFeatureOptions();
        final FeatureSelectionHandler selectionHandler = getSelectionListener();
        radioButton.setVisibility(View.VISIBLE);
        radioButton.setOnClickListener(v -> onRadioClicked(selectionHandler, optionsListener, v));
    }

    /**
     * Selects the feature first and calls refreshOptions last, so the refresh sees the first-pass
     * and enabled flags already set.
     */
    private void onRadioClicked(FeatureSelectionHandler selectionHandler, FeatureViewListener optionsListener, View v) {
        trackSelection(getFeature());
        selectionHandler.selectFeature(getFeature(), true);

        // Mark that this is the first rendering pass before enabling the options again.
        optionsListener.setFirstPass(true);
        optionsListener.setOptionsEnabled(true);
        selectionHandler.refreshOptions();
    }

    /**
     * The feature is captured at setup, while the selection handler is read at click time from the
     * field.
     */
    public void setupCheckRow(){
        PurchasableFeature currentFeature = getFeature();

        checkBox.setVisibility(View.VISIBLE);
        checkBox.setOnClickListener(v -> onCheckClicked(currentFeature, v));
    }

    /**
     * The new state is the opposite of the current one: a feature that is checked records
     * DeselectOption and is set to false, and an unchecked one records SelectOption and is set to
     * true.
     */
    private void onCheckClicked(PurchasableFeature currentFeature, View v) {
        // The feature's current state tells whether the user is selecting or deselecting it.
        if(!currentFeature.isChecked()){
            trackSelection(currentFeature);
        }else{
            trackDeselection(currentFeature);
        }

        getSelectionListener().setFeatureChecked(currentFeature, !currentFeature.isChecked());
    }

    public FeatureViewListener getFeatureOptions() {
        return featureOptions;
    }

    public void setFeatureOptions(FeatureViewListener featureOptions) {
        this.featureOptions = featureOptions;
    }

    /**
     * Detaches the listener; binding the holder again needs a new one, because a check row
     * dereferences it.
     */
    public void clearFeatureOptions(){
        this.featureOptions = null;
    }

    public FeatureSelectionHandler getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(FeatureSelectionHandler selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void clearSelectionListener() {
        this.selectionListener = null;
    }

    public PurchasableFeature getFeature() {
        return feature;
    }

    public void setFeature(PurchasableFeature feature) {
        this.feature = feature;
    }

    /**
     * Formats the feature's amount in its own currency code through PriceFormatter.
     */
    private String formatPrice(){
        PurchasableFeature currentFeature = getFeature();
        PriceFormatter priceFormatter = new PriceFormatter(context);
        return priceFormatter.format(currentFeature.getAmount(), currentFeature.getCurrencyCode());
    }

    /**
     * The duration string must be an integer, since Integer.parseInt throws on any other text; a
     * null duration leaves the count at 0, so no plural is added.
     */
    private String formatDuration(){
        PurchasableFeature currentFeature = getFeature();
        int duration = 0;
        String durationStr = "";
        String durationUnit = "";

        if(currentFeature.getDuration() != null){
            durationStr = currentFeature.getDuration();
            duration = Integer.parseInt(durationStr);
        }

        if(currentFeature.getDurationUnit() != null){
            durationUnit = currentFeature.getDurationUnit();
        }

        String durationUnitFormatted = durationStr + " " + durationUnit;

        // Only a count above 1 adds the plural: duration "7" with unit "day" gives "7 days", while
        // "1" gives "1 day"; features named AD_BUMP_UP show the once-off string instead, and the
        // result passes through StringHelper.toDisplayText.
        if(duration > 1) {
            durationUnitFormatted += "s";
        }
        // Replace bump up text with a meaningful string.
        return StringHelper.toDisplayText(currentFeature.getName().equals("AD_BUMP_UP") ? context.getString(R.string.once_off) : durationUnitFormatted);
    }

    /**
     * The label is the feature name, plus the duration and unit when a duration exists; for
     * example, name "FEATURE", duration "7" and unit "day" give "FEATURE_7_day".
     */
    private void trackSelection(PurchasableFeature feature){
        String analyticsId = feature.getName();

        String featureDuration = feature.getDuration();
        if(featureDuration != null){
            analyticsId = analyticsId.concat("_")
                    .concat(feature.getDuration()).concat("_")
                    .concat(feature.getDurationUnit());
        }

        new AnalyticsEvent()
                .withAd(feature.getAd())
                .withCategory("OrderOptions")
                .withLabel(analyticsId)
                .sendEvent("SelectOption");
    }

    /**
     * Builds the same label as trackSelection but sends DeselectOption.
     */
    private void trackDeselection(PurchasableFeature feature){
        String analyticsId = feature.getName();

        String featureDuration = feature.getDuration();
        if(featureDuration != null){
            analyticsId = analyticsId.concat("_")
                    .concat(feature.getDuration()).concat("_")
                    .concat(feature.getDurationUnit());
        }

        new AnalyticsEvent()
                .withAd(feature.getAd())
                .withCategory("OrderOptions")
                .withLabel(analyticsId)
                .sendEvent("DeselectOption");
    }

}
