package com.ebay.app.postAd.activities;

import com.ebay.app.common.activities.AppActivity;

/**
 * The screen shown once an ad is posted.
 */
public class PostCompleteActivity extends AppActivity {
}
