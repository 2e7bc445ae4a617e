/*
 * Lists payment methods in a RecyclerView, marks the chosen one and reports taps to a listener.
 * Each row asks AppConfig for its display info. A method without display info gets a blank row
 * that takes no clicks. Other rows show a formatted label and a logo, plus a check icon when the
 * method equals the selection passed in. The adapter never changes that selection itself; the
 * listener decides what happens on a tap.
 */
package com.ebay.app.featurePurchase.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;
import com.ebay.app.common.config.AppConfig;
import com.ebay.app.featurePurchase.PaymentMethodFormatter;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo;

import java.util.ArrayList;

/**
 * Adapter for a list of PaymentMethods
 */
public class PaymentMethodAdapter extends RecyclerView.Adapter {
    /**
     * The list passed in is kept as given, and positions index into it.
     */
    private ArrayList<PaymentMethod> paymentMethods;
    private PaymentMethod selectedMethod;
    private OnPaymentMethodSelectedListener listener;

    /**
     * currentSelectedMethod may be null, in which case no row shows the check icon.
     */
    public PaymentMethodAdapter(@NonNull ArrayList<PaymentMethod> paymentMethods,
                                @Nullable PaymentMethod currentSelectedMethod,
                                @NonNull OnPaymentMethodSelectedListener listener) {
        this.paymentMethods = paymentMethods;
        this.selectedMethod = currentSelectedMethod;
        this.listener = listener;
    }

    @Override
    public PaymentMethodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PaymentMethodHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.promote_payment_method_choice_row, parent, false);
        return new PaymentMethodHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PaymentMethodHolder) holder, position);
    }

    /**
     * Every view's visibility is set on each bind, because recycled holders may have been hidden
     * by an earlier row.
     */
    public void bindHolder(@NonNull PaymentMethodHolder holder, final int position) {
        // Rows whose method has no display info are hidden and take no clicks.
        PaymentMethod method = paymentMethods.get(position);
        PaymentMethodDisplayInfo info = AppConfig.getInstance().getPaymentMethodDisplayInfo(method);

        if (info == null) {
            holder.hideViews();
            holder.container.setOnClickListener(null);
        } else {
            // A null formatted label is shown as empty text.
            String displayLabel = PaymentMethodFormatter.format(info);
            holder.logoImage.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.VISIBLE);

            holder.labelText.setText(displayLabel != null ? displayLabel : "");
            holder.logoImage.setImageResource(info.mCardDrawableResource);

            // Rows are matched to the selection with equals, not by identity.
            if (selectedMethod != null) {
                holder.selectedIcon.setVisibility(selectedMethod.equals(method) ? View.VISIBLE : View.GONE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }

            // The listener gets the method at the position this row was bound with.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPaymentMethodSelected(paymentMethods.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    /**
     * Caches the row's views once, so binding does not look them up again.
     */
    class PaymentMethodHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        TextView labelText;
        ImageView selectedIcon;
        LinearLayout container;

        PaymentMethodHolder(View view) {
            super(view);

            logoImage = view.findViewById(R.id.payment_method_image);
            labelText = view.findViewById(R.id.payment_method_label);
            selectedIcon = view.findViewById(R.id.payment_method_selected);
            container = view.findViewById(R.id.payment_method_container);
        }

        /**
         * Leaves the container itself visible and hides only its children.
         */
        void hideViews() {
            logoImage.setVisibility(View.GONE);
            labelText.setVisibility(View.GONE);
            selectedIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the method the user tapped.
     */
    public interface OnPaymentMethodSelectedListener {
        void onPaymentMethodSelected(PaymentMethod method);
    }
}
