package com.ebay.app.featurePurchase.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.common.analytics.AnalyticsEvent;
import com.ebay.app.common.fragments.dialogs.BaseDialogFragment;
import com.ebay.app.featurePurchase.events.FeatureSelectedEvent;
import com.ebay.app.featurePurchase.models.PurchasableFeature;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a dialog that describes a particular feature
 */
public class PromoteFeatureInfoDialog extends BaseDialogFragment {

    /**
     * Creates new instance of the Info Dialog
     * @param message message to be shown on the dialog
     * @param featureGraphic resource id of the graphics to be shown on the dialog
     * @param adId ad id of the item
     * @param feature  purchasable feature associated with the dialog
     * @param showSelect whether 'select' button should be visible on not
     * @return Promote feature info dialog instance
     */
    public static PromoteFeatureInfoDialog newInstance(String message, int featureGraphic, String adId, PurchasableFeature feature, boolean showSelect) {
        
        // The arguments go into a Bundle so they survive fragment recreation. The keys must match
        // the ones read back in onCreateView.
        Bundle bundle = new Bundle();
        
        final PromoteFeatureInfoDialog promoteFeatureInfoDialog = new PromoteFeatureInfoDialog();

        bundle.putString("message", message);
        bundle.putInt("feature_graphic", featureGraphic);
        bundle.putString("ad_id", adId);
        bundle.putParcelable("purchasable_feature", feature);
        bundle.putBoolean("select_button_enabled", showSelect);

        promoteFeatureInfoDialog.setArguments(bundle);
        return promoteFeatureInfoDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog. A
        // later call has no effect.
        setStyle(STYLE_NO_TITLE, R.style.ClassifiedsDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view provides messageView, the three buttons and contentContainer, so it must
        // be created before they are used below.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();

        // Assumes the fragment was built through newInstance, so getArguments() is not null.
        String message = bundle.getString("message");
        int graphic = bundle.getInt("feature_graphic");
        String adId = bundle.getString("ad_id");
        PurchasableFeature feature = bundle.getParcelable("purchasable_feature");

        // ---------------------------
        // hide message view
        messageView.setVisibility(View.GONE);
        // ---------------------------

        // ---------------------------
        // set up neutral button
        neutralButton.setVisibility(View.GONE);
        // ---------------------------

        // ---------------------------
        // set up negative button
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(R.string.Cancel);
        // Cancel is always tracked before dismissing.
        negativeButton.setOnClickListener(view -> onCancelClicked(feature, view));
        // ---------------------------
        
        // ---------------------------
        // set up select button
        boolean showSelect = bundle.getBoolean("select_button_enabled");
        
        if(showSelect) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(R.string.Select);
            positiveButton.setOnClickListener(view -> onSelectClicked(feature, adId, view));
        } else {
            positiveButton.setVisibility(View.GONE);
            // The listener is cleared as well as the button hidden, so the select action cannot
            // fire while showSelect is false.
            positiveButton.setOnClickListener(null);
        }
        // ---------------------------
        
        View dialogContentView = inflater.inflate(R.layout.promote_feature_info_view, contentContainer, false);

        ImageView featureImageView = dialogContentView.findViewById(R.id.feature_image);

        // -1 means no graphic, and the image view is then removed from the layout.
        if(graphic != -1) {
            featureImageView.setImageResource(graphic);
            featureImageView.setVisibility(View.VISIBLE);
        } else {
            featureImageView.setVisibility(View.GONE);
        }

        TextView textView = dialogContentView.findViewById(R.id.feature_text);

        // A null message hides the text view instead of showing empty text.
        if(message == null) {
            textView.setVisibility(View.GONE);
        }else {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        }

        contentContainer.addView(dialogContentView);

        // These fields are pointed at views in the base layout after the content has been added to
        // it.
        scrollView = v.findViewById(R.id.general_dialog_scrollview);
        divider = v.findViewById(R.id.divider);

        return v;
    }
    
    /**
     * onClick handler of "select" button
     * @param feature selected feature
     * @param adId ad id
     * @param view view
     */
    private void onSelectClicked(PurchasableFeature feature, String adId, View view) {
        
        // Selection is tracked only when the feature is not already checked. The event is still
        // posted in both cases.
        if(!feature.isChecked()) {
            trackSelectOption(feature);
        }
        
        // Receivers of FeatureSelectedEvent get both the ad id and the feature.
        EventBus.getDefault().post(new FeatureSelectedEvent(adId, feature));
        dismiss();
    }

    private void trackSelectOption(PurchasableFeature feature) {
        new AnalyticsEvent().withAd(feature.getAd())
                .withCategory("OrderOptions")
                .withLabel(feature.getName())
                .sendEvent("SeeExampleSelectOption");
    }
    
    /**
     * onClick handler of "cancel" button
     * @param feature selected/associated feature
     * @param view view
     */
    private void onCancelClicked(PurchasableFeature feature, View view) {
        trackCancel(feature);
        dismiss();
    }

    private void trackCancel(PurchasableFeature feature) {
        new AnalyticsEvent().withAd(feature.getAd())
                .withCategory("OrderOptions")
                .withLabel(feature.getName())
                .sendEvent("SeeExampleCancel");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Cancelable, so the back key dismisses the dialog without either handler running and
        // without analytics.
        dialog.setCancelable(true);
        return dialog;
    }
}
