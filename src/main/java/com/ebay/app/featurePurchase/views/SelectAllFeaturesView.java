/*
 * Shows a "select all" row: inflates promote_select_all_options into this frame, sets its title
 * from the promoteSelectAll string, forces the check box visible, and exposes setters for the
 * total cost text and the check box listener. Views are looked up once in the constructor, so the
 * setters work right after construction.
 */
package com.ebay.app.featurePurchase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;

public class SelectAllFeaturesView extends FrameLayout {
    private final View itemView;

    private TextView titleView, costView;

    private CheckBox selectAllCheckBox;

    private RecyclerView optionsRecyclerView;

    public SelectAllFeaturesView(Context context) {
        this(context, null);
    }

    public SelectAllFeaturesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectAllFeaturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.promote_select_all_options, this, true);
        findViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled dims the row to 40% opacity; the check box keeps its own enabled state.
        setAlpha(enabled ? 1.0f : 0.4f);
        super.setEnabled(enabled);
    }

    public void findViews() {
        // Find views
        titleView = itemView.findViewById(R.id.promote_select_all_options);
        costView = itemView.findViewById(R.id.feature_option_item_value);
        selectAllCheckBox = itemView.findViewById(R.id.select_all_check);
        // Made visible here whatever the layout's default visibility is.
        selectAllCheckBox.setVisibility(View.VISIBLE);
        setSelectAllTitle();
        optionsRecyclerView = itemView.findViewById(R.id.promote_feature_options);
    }

    public void setAllFeaturesCosts(String totalCosts){
        costView.setText(totalCosts);
    }

    /**
     * Replaces any earlier listener; CompoundButton fires it for user taps and setChecked calls
     * alike.
     */
    public void setCheckBoxListener(CompoundButton.OnCheckedChangeListener listener) {
        selectAllCheckBox.setOnCheckedChangeListener(listener);
    }

    public void setSelectAllTitle(){
        titleView.setText(R.string.promoteSelectAll);
    }

}
