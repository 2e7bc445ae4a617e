package com.ebay.app.featurePurchase.events;

/**
 * Posted when the user backs out of the promote flow without buying.
 */
public class OrderCancelledEvent {
}
