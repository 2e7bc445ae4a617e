package com.ebay.gumtree.pl;

import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.utils.AppContext;

/**
 * The application the manifest names: it installs the Polish market configuration.
 */
public class PolishApplication extends AppContext {
    @Override
    public void onCreate() {
        AppConfig.setInstance(new PolishAppConfig());
        super.onCreate();
    }
}
