package com.ebay.app.userAccount.login.activities;

import android.os.Bundle;

import com.ebay.app.R;
import com.ebay.app.common.activities.AppActivity;
import com.ebay.app.userAccount.UserManager;
import com.ebay.app.userAccount.login.callbacks.LoginChoiceCallback;
import com.ebay.app.userAccount.login.fragments.LoginChoiceFragment;

/**
 * The login screen. It opens on the login choice (create an account, sign in, forgot password),
 * with the "args" extra as the fragment's arguments.
 */
public class LoginActivity extends AppActivity {
    private LoginChoiceCallback loginChoiceCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        setSupportActionBar(findViewById(R.id.login_toolbar));

        if (savedInstanceState == null) {
            LoginChoiceFragment fragment = new LoginChoiceFragment();
            fragment.setArguments(getArguments());
            getSupportFragmentManager().beginTransaction().add(R.id.login_content, fragment).commit();
        }
    }

    /**
     * Back from a screen that signed the user in (such as registration): the login choice is
     * closed through its callback, if it is started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loginChoiceCallback != null && UserManager.getInstance().isLoggedIn()) {
            loginChoiceCallback.finishScreen();
        }
    }

    public void hideAppBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public void setLoginChoiceCallback(LoginChoiceCallback loginChoiceCallback) {
        this.loginChoiceCallback = loginChoiceCallback;
    }

    public void clearLoginChoiceCallback() {
        loginChoiceCallback = null;
    }
}
