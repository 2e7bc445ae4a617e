/*
 * Declares no methods; FeatureOptionGroupView stores one as its selection listener.
 */
package com.ebay.app.featurePurchase.views.options;

public interface OptionGroupListener {
}
