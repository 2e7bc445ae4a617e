/*
 * Shared post-ad settings over inherited defaults, setting a minimum photo count of 2 and four
 * photo grid columns.
 */
package com.ebay.gumtree.pl;

import com.ebay.app.postAd.config.DefaultPostConfig;

public class PostAdConfig extends DefaultPostConfig {
    private static PostAdConfig instance = new PostAdConfig();

    public PostAdConfig() {
        minPhotoCount = 2;
        photoGridColumns = 4;
    }

    static PostAdConfig getInstance() {
        return instance;
    }
}
