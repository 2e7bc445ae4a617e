package com.ebay.app.common.categories;

import com.ebay.app.common.categories.models.Category;

import java.util.HashMap;
import java.util.Map;

/**
 * The category tree the app holds; the category API fills it through add.
 */
public class CategoryRepository {
    private static final String ROOT_CATEGORY_ID = "0";
    private static final CategoryRepository instance = new CategoryRepository();

    private final Map<String, Category> categories = new HashMap<>();

    private CategoryRepository() {
        categories.put(ROOT_CATEGORY_ID, new Category(ROOT_CATEGORY_ID, "all", null));
    }

    public static CategoryRepository getInstance() {
        return instance;
    }

    public static String getRootCategoryId() {
        return ROOT_CATEGORY_ID;
    }

    /**
     * Adds a category below the held category parentId and returns it.
     */
    public Category add(String id, String idName, String parentId) {
        Category category = new Category(id, idName, getById(parentId));
        categories.put(id, category);
        return category;
    }

    /**
     * An unknown id gives the root category, so callers always get a category.
     */
    public Category getById(String id) {
        Category category = categories.get(id);
        return category != null ? category : categories.get(ROOT_CATEGORY_ID);
    }
}
