package com.ebay.app.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps category ids to their icon drawables; a market fills it with put.
 */
public class DefaultCategoryIconProvider {
    private final Map<String, Integer> icons = new HashMap<>();

    protected void put(String categoryId, int drawableRes) {
        icons.put(categoryId, drawableRes);
    }

    /**
     * Returns 0 for a category without an icon.
     */
    public int getIcon(String categoryId) {
        Integer icon = icons.get(categoryId);
        return icon == null ? 0 : icon;
    }
}
