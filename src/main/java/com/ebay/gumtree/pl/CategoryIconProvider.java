/*
 * Shared singleton that maps category id strings to drawable resource ids by filling the inherited
 * table through put in its private constructor. The one instance is created when the class
 * initializes and is handed out by the static accessor, so every caller sees the same map.
 */
package com.ebay.gumtree.pl;

import com.ebay.app.common.utils.DefaultCategoryIconProvider;

public class CategoryIconProvider extends DefaultCategoryIconProvider {
    private static CategoryIconProvider instance = new CategoryIconProvider();

    private CategoryIconProvider() {
        put("0", R.drawable.cat0);
        put("2", R.drawable.cat2);
        put("4", R.drawable.cat4);
        put("5", R.drawable.cat5);
        // Category 55555 gets its own icon; the sponsored-ad path builder treats this same id like
        // the root category.
        put("55555", R.drawable.cat55555);
        put("6", R.drawable.cat6);
        put("8", R.drawable.cat8);
        put("9", R.drawable.cat9);

        put("9067", R.drawable.cat9067);
        put("9124", R.drawable.cat9124);
        put("9218", R.drawable.cat9218);
        put("9237", R.drawable.cat9237);
        put("9290", R.drawable.cat9290);
        put("9459", R.drawable.cat9459);
        put("9490", R.drawable.cat9490);
        put("9541", R.drawable.cat9541);
        put("9672", R.drawable.cat9672);
        put("9690", R.drawable.cat9690);
        put("9706", R.drawable.cat9706);

    }

    static CategoryIconProvider getGumtreePL() {
        return instance;
    }
}
