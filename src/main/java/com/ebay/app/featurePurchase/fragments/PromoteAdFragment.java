package com.ebay.app.featurePurchase.fragments;

/**
 * The promote list for an order that has nothing chosen yet, or that reposts an ad.
 */
public class PromoteAdFragment extends PromoteListFragment {
}
