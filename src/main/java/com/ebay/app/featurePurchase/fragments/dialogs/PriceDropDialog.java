/*
 * Offers the user a price drop and reports the answer over the default EventBus. newInstance puts
 * the feature into the arguments; onCreateView inflates the layout, formats the feature's amount
 * and currency into priceText, and then binds the buttons. Each button posts a
 * PriceDropChoiceEvent, true for showing the price and false for declining, and then dismisses the
 * dialog.
 */
package com.ebay.app.featurePurchase.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.common.fragments.dialogs.BaseDialogFragmentWithTitle;
import com.ebay.app.featurePurchase.PriceFormatter;
import com.ebay.app.featurePurchase.events.PriceDropChoiceEvent;
import com.ebay.app.featurePurchase.models.PurchasableFeature;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog which shows info of price drop and allows user to click on options.
 */

public class PriceDropDialog extends BaseDialogFragmentWithTitle {

    private PriceFormatter priceFormatter = new PriceFormatter();
    private FrameLayout showPriceButton;
    private FrameLayout noThanksButton;
    private TextView showPriceText;
    /**
     * Starts empty, so the label still formats when the arguments or the feature are missing.
     */
    private String priceText = "";

    /**
     * This method is used to get the new instance of PriceDropDialog.
     * @return PriceDropDialog
     */
    public static PriceDropDialog newInstance(PurchasableFeature dropPriceFeature) {
        Bundle bundle = new Bundle();
        PriceDropDialog dialog = new PriceDropDialog();
        // The key must match the one read back in onCreateView.
        bundle.putParcelable("PURCHASABLE_FEATURE", dropPriceFeature);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.price_drop_dialog, container, false);
        showPriceButton = dialogView.findViewById(R.id.price_drop_show_price_button);
        noThanksButton = dialogView.findViewById(R.id.price_drop_no_thanks_button);
        showPriceText = dialogView.findViewById(R.id.price_drop_show_price_text_view);
        // Both null checks leave priceText empty rather than failing when no feature was supplied.
        if(getArguments()!=null) {
            PurchasableFeature feature = getArguments().getParcelable("PURCHASABLE_FEATURE");
            if(feature!=null) {
                priceText = priceFormatter.formatPrice(feature.getAmount(), feature.getCurrencyCode());
            }
        }
        // Called last because it needs the views looked up above and the final priceText.
        bindButtons();
        return dialogView;
    }

    private void bindButtons() {
        // The formatted price is substituted into the priceDropContextual string resource, which
        // must contain a format specifier for it.
        showPriceText.setText(String.format(getString(R.string.priceDropContextual),priceText));
        showPriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true means the user accepted the price drop offer; subscribers receive it
                // through the default EventBus.
                EventBus.getDefault().post(new PriceDropChoiceEvent(true));
                dismiss();
            }
        });
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false means the user declined, and the dialog still closes.
                EventBus.getDefault().post(new PriceDropChoiceEvent(false));
                dismiss();
            }
        });
    }
}
