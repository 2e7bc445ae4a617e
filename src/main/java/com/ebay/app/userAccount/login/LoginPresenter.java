package com.ebay.app.userAccount.login;

import androidx.fragment.app.Fragment;

import com.ebay.app.userAccount.login.fragments.SignInFragment;

/**
 * Creates the screens of the login flow.
 */
public class LoginPresenter {

    /** The email and password sign-in screen. */
    public Fragment createSignInFragment() {
        return new SignInFragment();
    }
}
