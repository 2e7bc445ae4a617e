/*
 * Base screen class. It reads screen arguments from the intent, gives the content root view, and
 * starts other screens with a custom transition.
 */
package com.ebay.app.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. A screen's arguments travel in the intent's "args" bundle.
 */
public class AppActivity extends AppCompatActivity {
    public Bundle getArguments() {
        // A missing intent or a missing "args" extra gives an empty bundle, so callers never get
        // null.
        Bundle args = getIntent() == null ? null : getIntent().getBundleExtra("args");
        return args != null ? args : new Bundle();
    }

    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    public void startActivityWithAnimations(Intent intent, int enterAnim, int exitAnim) {
        startActivity(intent);
        // Must come right after startActivity to apply to that transition.
        overridePendingTransition(enterAnim, exitAnim);
    }
}
