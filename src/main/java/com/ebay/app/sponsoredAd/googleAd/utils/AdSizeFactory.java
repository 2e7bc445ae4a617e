package com.ebay.app.sponsoredAd.googleAd.utils;

import android.util.Size;

/**
 * Makes the size of a display ad slot, in dp.
 */
public class AdSizeFactory {
    public Size create(int width, int height) {
        return new Size(width, height);
    }
}
