package com.ebay.app.myAds.activities;

import com.ebay.app.common.activities.BaseActivity;

/**
 * The user's ads screen. This slice holds only its place: other screens name it as their parent.
 */
public class MyAdsActivity extends BaseActivity {
}
