package com.ebay.app.home.config;

/**
 * The home screen's configuration.
 */
public interface HomeConfig {
}
