package com.ebay.app.userAccount.register.fragments;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ebay.app.common.fragments.BaseFragment;

/**
 * Base of the account screens (login, registration): each is one step in its activity's stack.
 */
public abstract class BaseAccountFragment extends BaseFragment {

    /** Closes the account screen. */
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Shows the next step in this fragment's place; back returns here. */
    public void pushToStack(Fragment fragment) {
        requireFragmentManager().beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
