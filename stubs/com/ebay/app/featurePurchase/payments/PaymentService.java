/*
 * Stand-in for the payments service (checkout and card payments are not part of this slice). It
 * gives the payment methods the service accepts, as a run sets them, and places orders: an order
 * is declined as unpaid unless a test's own call has set the service to paid. A placed order
 * gets the next order id.
 */
package com.ebay.app.featurePurchase.payments;

import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;

import java.util.ArrayList;
import java.util.List;

public class PaymentService {
    private static final PaymentService instance = new PaymentService();

    private final List<PaymentMethod> paymentMethods = new ArrayList<>();
    private boolean paid;
    private int placedOrders;

    public static PaymentService getInstance() {
        return instance;
    }

    /** The payment methods the service accepts; a run sets them. */
    public synchronized void setPaymentMethods(List<PaymentMethod> methods) {
        paymentMethods.clear();
        paymentMethods.addAll(methods);
    }

    public synchronized List<PaymentMethod> getPaymentMethods() {
        return new ArrayList<>(paymentMethods);
    }

    /** Only a test sets this; until then every payment is declined. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Returns the new order's id, or throws with the reason the order was declined. */
    public synchronized String placeOrder(PurchasableItemOrder order) throws PaymentException {
        if (order.getPaymentMethod() == null) {
            throw new PaymentException("No payment method");
        }
        if (!paid) {
            throw new PaymentException("Payment not received");
        }
        placedOrders++;
        return "ORDER-" + placedOrders;
    }

    public static class PaymentException extends Exception {
        public PaymentException(String reason) {
            super(reason);
        }
    }
}
