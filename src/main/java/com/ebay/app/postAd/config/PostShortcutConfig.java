package com.ebay.app.postAd.config;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * The category shortcut offered when posting an ad: whether it is shown, with its text and icon.
 */
public class PostShortcutConfig {
    private final boolean shortcutEnabled;
    private final int shortcutTextRes;
    private final int shortcutIconRes;

    public PostShortcutConfig(boolean shortcutEnabled, @StringRes int shortcutTextRes, @DrawableRes int shortcutIconRes) {
        this.shortcutEnabled = shortcutEnabled;
        this.shortcutTextRes = shortcutTextRes;
        this.shortcutIconRes = shortcutIconRes;
    }

    public boolean isShortcutEnabled() {
        return shortcutEnabled;
    }

    @StringRes
    public int getShortcutTextRes() {
        return shortcutTextRes;
    }

    @DrawableRes
    public int getShortcutIconRes() {
        return shortcutIconRes;
    }
}
