/*
 * Looks up colours through ContextCompat against the static application instance, so it works only
 * after AppContext has been constructed.
 */
package com.ebay.app.common.utils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Resolves resources through the app context.
 */
public class ResourceRetriever {
    public int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(AppContext.getContext(), colorId);
    }
}
