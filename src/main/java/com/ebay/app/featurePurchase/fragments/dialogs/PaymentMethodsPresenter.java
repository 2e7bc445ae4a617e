/*
 * Carries the logic behind ChoosePaymentMethodDialog. setupAdapter builds the displayed list and
 * hands the adapter back to the dialog. Selection callbacks from the adapter, and taps on the
 * new-card layout, are forwarded to the ChoosePaymentMethodListener, and the dialog is then
 * dismissed.
 */
package com.ebay.app.featurePurchase.fragments.dialogs;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ebay.app.featurePurchase.PaymentMethodFormatter;
import com.ebay.app.featurePurchase.adapters.PaymentMethodAdapter;
import com.ebay.app.featurePurchase.models.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles logic of adding new card details from ChoosePaymentMethodDialog
 */

public class PaymentMethodsPresenter implements PaymentMethodAdapter.OnPaymentMethodSelectedListener {
	private Context context;
	private ArrayList<PaymentMethod> paymentMethods;
	private PaymentMethod selectedMethod;
	private ChoosePaymentMethodDialog dialog;
	private ChoosePaymentMethodDialog.ChoosePaymentMethodListener listener;
	private PaymentMethodAdapter adapter;
	
	public PaymentMethodsPresenter(Context context,
								   ChoosePaymentMethodDialog dialog,
								   ChoosePaymentMethodDialog.ChoosePaymentMethodListener listener,
								   ArrayList<PaymentMethod> paymentMethods,
								   PaymentMethod selectedMethod) {
		this.context = context;
		this.dialog = dialog;
		this.listener = listener;
		this.paymentMethods = paymentMethods;
		this.selectedMethod = selectedMethod;
	}
	/**
	 * This method is used to show new dialog to add new card details
	 *
	 */
	public void onNewCardClicked() {
		// The listener is told first, so it can open the add-card flow before this dialog closes.
		listener.onAddNewCard();
		dialog.dismiss();
	}
	/**
	 * This method is used to return credit card list to respective adapter
	 */
	public void setupAdapter() {
		// Passes this presenter as the adapter's selection listener, so row taps arrive in
		// onPaymentMethodSelected.
		adapter = new PaymentMethodAdapter(buildMethodList(paymentMethods), selectedMethod, this);
		dialog.setupRecycler(adapter, new LinearLayoutManager(context), new DefaultItemAnimator());
	}

	/**
	 * Builds a new list holding the formatter's filtered methods, with the default method put in
	 * front when the formatter asks for it. For example, input [A, B] filtered to [A] with the
	 * default D added gives [D, A].
	 */
	private ArrayList<PaymentMethod> buildMethodList(List<PaymentMethod> list) {
		// A fresh list, so the caller's paymentMethods field is never modified.
		ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
		paymentMethods.addAll(PaymentMethodFormatter.getInstance().filterPaymentMethods(list));
		if (PaymentMethodFormatter.getInstance().shouldAddDefaultMethod(list)) {
			paymentMethods.add(0, PaymentMethodFormatter.getInstance().getDefaultPaymentMethod());
		}
		return paymentMethods;
	}

	/**
	 * Forwards the chosen method unchanged and then closes the dialog.
	 */
	@Override
	public void onPaymentMethodSelected(PaymentMethod method) {
		listener.onPaymentMethodSelected(method);
		dialog.dismiss();
	}
}
