/*
 * Shared favorites settings that override inherited defaults, setting maxSavedItems to 30 and
 * turning server syncing on.
 */
package com.ebay.gumtree.pl;

import com.ebay.app.favorites.config.DefaultFavoritesConfig;

public class FavoritesConfig extends DefaultFavoritesConfig {
    private static FavoritesConfig instance = new FavoritesConfig();

    private FavoritesConfig() {
        maxSavedItems = 30;
        syncWithServer = true;
    }

    static FavoritesConfig getInstance() {
        return instance;
    }
}
