package com.ebay.app.featurePurchase.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one feature, in the order the API lists them.
 */
public class PurchasableFeatureSet {
    private final String name;
    private final List<PurchasableFeature> options = new ArrayList<>();

    public PurchasableFeatureSet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PurchasableFeature> getOptions() {
        return options;
    }
}
