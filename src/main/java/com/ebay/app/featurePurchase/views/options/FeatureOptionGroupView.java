/*
 * Groups an icon with a list of FeatureOptionView children so they can be enabled or disabled
 * together.
 */
package com.ebay.app.featurePurchase.views.options;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class FeatureOptionGroupView extends FrameLayout {
    private ImageView iconView;
    private List<FeatureOptionView> options;

    private OptionGroupListener listener;

    public void setOnOptionSelectedListener(OptionGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to the icon and to each option before the frame itself.
        iconView.setEnabled(enabled);

        for (FeatureOptionView option : options) {
            option.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * The icon is added as a child at construction; the options list starts empty.
     */
    protected FeatureOptionGroupView(Context context) {
        super(context);
        iconView = new ImageView(context);
        addView(iconView);
        options = new ArrayList<>();
    }
}
