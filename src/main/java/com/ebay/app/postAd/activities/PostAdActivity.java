package com.ebay.app.postAd.activities;

import com.ebay.app.common.activities.AppActivity;

/**
 * The post-ad form. The form itself is not part of this app slice; the post-ad choice dialog
 * opens this declared screen.
 */
public class PostAdActivity extends AppActivity {
}
