package com.ebay.app.userAccount.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ebay.app.R;
import com.ebay.app.common.fragments.BaseFragment;

/**
 * The sign-in screen. Signing in itself (the sign-in service) is not part of this app slice, so
 * the screen shows only its heading.
 */
public class SignInFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_in_fragment, container, false);
    }
}
