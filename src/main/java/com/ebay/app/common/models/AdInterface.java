package com.ebay.app.common.models;

/**
 * An item of an ad list.
 */
public interface AdInterface {
}
