package com.ebay.app.featurePurchase.activities;

/**
 * The promote screen as the bump-up notification opens it.
 */
public class BumpUpActivity extends PromoteActivity {
}
