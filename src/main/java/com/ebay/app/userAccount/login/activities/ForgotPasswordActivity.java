package com.ebay.app.userAccount.login.activities;

import com.ebay.app.common.activities.AppActivity;

/**
 * The password reset screen. Resetting a password is not part of this app slice; the login
 * choice screen opens this declared screen.
 */
public class ForgotPasswordActivity extends AppActivity {
}
