package com.ebay.app.postAd.config;

import com.ebay.app.R;
import com.ebay.app.common.config.DefaultAppConfig;

/**
 * Post-ad rules; a market subclass overwrites the fields.
 */
public class DefaultPostConfig {
    protected int minPhotoCount = 1;
    protected int photoGridColumns = 3;
    protected boolean fullAddressRequired;
    /** The price type offered when a category lists none; null offers none. */
    protected String defaultPriceType = "FIXED";

    public static DefaultPostConfig get() {
        return DefaultAppConfig.getInstance().getPostAdConfig();
    }

    public boolean isFullAddressRequired() {
        return fullAddressRequired;
    }

    public String defaultPriceType() {
        return defaultPriceType;
    }

    protected PostShortcutConfig postShortCutConfig =
            new PostShortcutConfig(true, R.string.PostAdShortcut, R.drawable.post_ad_shortcut);

    public PostShortcutConfig getPostShortCutConfig() {
        return postShortCutConfig;
    }

}
