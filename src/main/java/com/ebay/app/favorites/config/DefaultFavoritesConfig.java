package com.ebay.app.favorites.config;

/**
 * Favourites rules; a market subclass overwrites the fields.
 */
public class DefaultFavoritesConfig {
    protected int maxSavedItems = 100;
    protected boolean syncWithServer;
}
