package com.ebay.app.common.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ebay.app.R;

/**
 * A screen that walks the user through steps, one fragment per step, under a toolbar. Back goes
 * to the previous step.
 */
public abstract class BaseFlowActivity extends BaseActivity {
    /** True when this screen was created fresh rather than restored. */
    protected boolean mFirstPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_activity);
        Toolbar toolbar = findViewById(R.id.flow_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getActivityTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(!atTopLevelScreen());

        // A restored screen gets its fragments back from the fragment manager.
        mFirstPass = savedInstanceState == null;
        if (mFirstPass) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flow_fragment_container, getInitialFragment())
                    .commit();
        }
    }

    protected String getActivityTitle() {
        return String.valueOf(getTitle());
    }

    public boolean atTopLevelScreen() {
        return true;
    }

    public boolean isPromoteActivity() {
        return false;
    }

    /** The first step's fragment. */
    protected abstract Fragment getInitialFragment();

    /** Shows the next step; back returns to the current one. */
    public void pushFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flow_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
