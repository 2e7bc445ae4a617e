/*
 * Shows the first screen of the login flow, offering account creation, sign-in and password
 * recovery. Between onStart and onStop the fragment registers itself with its LoginActivity host
 * as the LoginChoiceCallback, so the activity can end this screen through finishScreen. Sign-in
 * builds a fragment from the presenter, gives it this fragment's arguments and passes it to
 * pushToStack. Registration and password recovery instead start separate activities.
 */
package com.ebay.app.userAccount.login.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ebay.app.R
import com.ebay.app.common.config.DefaultAppConfig
import com.ebay.app.userAccount.login.LoginPresenter
import com.ebay.app.userAccount.login.activities.ForgotPasswordActivity
import com.ebay.app.userAccount.login.activities.LoginActivity
import com.ebay.app.userAccount.login.callbacks.LoginChoiceCallback
import com.ebay.app.userAccount.register.activities.RegistrationActivity
import com.ebay.app.userAccount.register.fragments.BaseAccountFragment

class LoginChoiceFragment : BaseAccountFragment(), LoginChoiceCallback {
    /**
     * Lazy, so DefaultAppConfig is consulted only on the first sign-in tap, not when the fragment
     * is created.
     */
    private val presenter: LoginPresenter by lazy {
        DefaultAppConfig.getInstance().getLoginPresenter()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.new_login_choice_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)

        // Set the description text and bind button click listeners
        requireView().findViewById<TextView>(R.id.new_login_choice_description).text = getString(R.string.Registration_CreateAnAccountTitle, getString(R.string.app_name))

        requireView().findViewById<Button>(R.id.new_login_choice_create_account).setOnClickListener {
            openRegistration()
        }
        requireView().findViewById<Button>(R.id.new_login_choice_sign_in).setOnClickListener {
            openSignInFragment()
        }
        requireView().findViewById<TextView>(R.id.new_login_choice_forgot_password).setOnClickListener {
            openForgotPassword()
        }
    }

    /**
     * The host must be a LoginActivity; this cast, like those in onStart and onStop, throws for
     * any other host.
     */
    override fun onResume() {
        super.onResume()
        (activity as LoginActivity).hideAppBar()
    }

    override fun onStart() {
        super.onStart()
        (activity as LoginActivity).setLoginChoiceCallback(this)
    }

    /**
     * Pairs with the registration in onStart, so the activity keeps no callback to a stopped
     * fragment.
     */
    override fun onStop() {
        super.onStop()
        (activity as LoginActivity).clearLoginChoiceCallback()
    }

    /**
     * Reached through LoginChoiceCallback when the activity asks this screen to close.
     */
    override fun finishScreen() {
        finish()
    }

    private fun openSignInFragment() {
        presenter.createSignInFragment().apply {
            this.arguments = this@LoginChoiceFragment.arguments // Retain any extras
            pushToStack(this)
        }
    }

    private fun openForgotPassword() {
        gotoActivity(ForgotPasswordActivity::class.java)
    }

    private fun openRegistration() {
        // Registration copies extras from the hosting activity's intent, unlike sign-in, which
        // reuses this fragment's arguments.
        val startScreenIntent = Intent(activity, RegistrationActivity::class.java)
        // Pass the hosting activity's extras on to registration
        activity?.intent?.extras?.let {
            startScreenIntent.putExtras(it)
        }
        startActivity(startScreenIntent)
    }
}
