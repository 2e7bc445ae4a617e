package com.ebay.app.common.analytics;

import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes values into analytics labels.
 */
public class AnalyticsFormatter {

    /** The items' names joined by ",", each feature with its duration, such as "AD_HIGHLIGHT_7_day,AD_BUMP_UP". */
    public static String formatItems(List<? extends PurchasableItem> items) {
        List<String> names = new ArrayList<>();
        for (PurchasableItem item : items) {
            String name = item.getName();
            if (item instanceof PurchasableFeature && ((PurchasableFeature) item).getDuration() != null) {
                PurchasableFeature feature = (PurchasableFeature) item;
                name += "_" + feature.getDuration() + "_" + feature.getDurationUnit();
            }
            names.add(name);
        }
        return String.join(",", names);
    }

    /** Free text made safe for a label: trimmed, with the label separators ";" and "," as spaces. */
    public static String formatText(String text) {
        return text == null ? "" : text.trim().replaceAll("[;,]", " ");
    }
}
