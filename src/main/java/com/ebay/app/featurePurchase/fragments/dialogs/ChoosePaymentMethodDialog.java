/*
 * Shows the user's payment methods in a list and lets them pick one or start adding a new card,
 * with the logic handed to a PaymentMethodsPresenter. The constructor only stores its inputs;
 * onCreate sets the content view and then builds the presenter from them. setupViews then asks the
 * presenter for the adapter, and the presenter calls back into setupRecycler. A tap on a row or on
 * the new-card layout goes through the presenter to the ChoosePaymentMethodListener, and the
 * presenter then dismisses this dialog.
 */
package com.ebay.app.featurePurchase.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;
import com.ebay.app.featurePurchase.adapters.PaymentMethodAdapter;
import com.ebay.app.featurePurchase.models.PaymentMethod;

import java.util.ArrayList;

/**
 * Shows the payment methods of the user as a list and lets them add a new card
 */
public class ChoosePaymentMethodDialog extends Dialog {

    /**
     * Created in onCreate, so it is null until the dialog has been created.
     */
    private PaymentMethodsPresenter presenter;
    private ChoosePaymentMethodListener listener;
    private ArrayList<PaymentMethod> paymentMethods;
    private RecyclerView paymentMethodsView;
    private PaymentMethod selectedPaymentMethod;
    private LinearLayout newCardLayout;
    private Context context;

    public ChoosePaymentMethodDialog(Context context, int theme, ChoosePaymentMethodListener listener, ArrayList<PaymentMethod> paymentMethods, PaymentMethod selectedPaymentMethod) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.paymentMethods = paymentMethods;
        this.selectedPaymentMethod = selectedPaymentMethod;
    }
    /**
     * This method is used setup dialog and its views
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_payment_method_dialog);
        if (getWindow() != null) {
            // Clears the window background so only the inflated layout's own drawing shows around
            // the content.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Built after setContentView because setupViews, called next, uses the presenter to fill
        // views that exist only once the layout is inflated.
        presenter = new PaymentMethodsPresenter(context, this, listener, paymentMethods, selectedPaymentMethod);
        setupViews();
    }
    /**
     * This method is used bind views and listeners
     */
    private void setupViews() {
        newCardLayout = findViewById(R.id.new_card_layout);
        // Must be assigned before presenter.setupAdapter(), which calls back into setupRecycler
        // and uses this view.
        paymentMethodsView = findViewById(R.id.paymentMethodsRecyclerView);
        presenter.setupAdapter();
        newCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onNewCardClicked();
            }
        });
    }
    /**
     * This method is used to update recyler view
     */
    void setupRecycler(PaymentMethodAdapter adapter, RecyclerView.LayoutManager layout,
                       RecyclerView.ItemAnimator animator) {
        // Package-private and called only by PaymentMethodsPresenter.setupAdapter, which supplies
        // the adapter, a LinearLayoutManager and a DefaultItemAnimator.
        paymentMethodsView.setAdapter(adapter);
        paymentMethodsView.setLayoutManager(layout);
        paymentMethodsView.setItemAnimator(animator);
    }

    /**
     * Implemented by the dialog's caller; PaymentMethodsPresenter invokes these callbacks and then
     * dismisses the dialog.
     */
    public interface ChoosePaymentMethodListener {

        void onPaymentMethodSelected(PaymentMethod method);

        void onAddNewCard();

    }

}
