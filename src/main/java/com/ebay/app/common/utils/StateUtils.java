package com.ebay.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Switches kept on this device, in shared preferences.
 */
public class StateUtils {
    private static final String PREFERENCES = "StateUtils";
    private static final String NAV_BAR_ENABLED = "navBarEnabled";

    private final SharedPreferences preferences =
            AppContext.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

    /**
     * The new navigation bar, off unless switched on.
     */
    public boolean isNavBarEnabled() {
        return preferences.getBoolean(NAV_BAR_ENABLED, false);
    }

    /**
     * Set by the settings screen that switches the new navigation bar on (not in this slice).
     */
    public void setNavBarEnabled(boolean enabled) {
        preferences.edit().putBoolean(NAV_BAR_ENABLED, enabled).apply();
    }
}
