package com.ebay.app.userAccount.register.activities;

import com.ebay.app.common.activities.AppActivity;

/**
 * The create-account screen. Registering is not part of this app slice; the login choice screen
 * opens this declared screen.
 */
public class RegistrationActivity extends AppActivity {
}
