package com.ebay.app.common.activities;

/**
 * Base of the screens that host the app's fragments.
 */
public class BaseActivity extends AppActivity {
}
