package com.ebay.app.userAccount.login.callbacks

/**
 * Lets LoginActivity close the login choice screen when the user got signed in another way.
 */
interface LoginChoiceCallback {
    fun finishScreen()
}
