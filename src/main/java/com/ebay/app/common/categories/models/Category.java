package com.ebay.app.common.categories.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the category tree.
 */
public class Category {
    private final String id;
    private final String idName;
    private final Category parent;

    public Category(String id, String idName, Category parent) {
        this.id = id;
        this.idName = idName;
        this.parent = parent;
    }

    public String getId() {
        return id;
    }

    /**
     * The URL-safe id-names from the first level below the root down to this category.
     */
    public String[] getIdNamesArray() {
        List<String> names = new ArrayList<>();
        for (Category c = this; c != null && c.parent != null; c = c.parent) {
            names.add(0, c.idName);
        }
        return names.toArray(new String[0]);
    }
}
