/*
 * One shared HomeConfig, created when the class loads and returned by getInstance.
 */
package com.ebay.app.home.config;

public class DefaultHomeConfig implements HomeConfig {
    private static final DefaultHomeConfig instance = new DefaultHomeConfig();

    public static DefaultHomeConfig getInstance() {
        return instance;
    }
}
