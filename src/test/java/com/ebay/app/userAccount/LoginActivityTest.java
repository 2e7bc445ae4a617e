/*
 * Robolectric tests of the login screen. Each test builds LoginActivity through open(), which
 * passes a login reason and a parent activity as extras. content() then reads whichever fragment
 * fills login_content. The first test checks the choice screen and where each of its buttons
 * leads. The second test checks that a user signed in while the activity was away makes it finish
 * on return only while the choice fragment is shown. After each test, signOut resets the shared
 * UserManager so a signed-in state does not carry into the next test.
 */
package com.ebay.app.userAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ebay.app.R;
import com.ebay.app.common.utils.AppContext;
import com.ebay.app.userAccount.login.activities.ForgotPasswordActivity;
import com.ebay.app.userAccount.login.activities.LoginActivity;
import com.ebay.app.userAccount.login.fragments.LoginChoiceFragment;
import com.ebay.app.userAccount.login.fragments.SignInFragment;
import com.ebay.app.userAccount.models.ContactInformation;
import com.ebay.app.userAccount.register.activities.RegistrationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void signOut() {
        // UserManager is a process-wide singleton, so without this the sign-in made in the second
        // test would still hold in any test run after it.
        UserManager.getInstance().signOut();
    }

    private static ActivityController<LoginActivity> open() {
        // The reason travels inside a nested "args" Bundle while ParentActivity is a top-level
        // extra; both are later expected on the registration intent, and the reason also in
        // SignInFragment's arguments.
        Bundle args = new Bundle();
        args.putString("loginReason", "PostAd");
        Intent intent = new Intent(AppContext.getContext(), LoginActivity.class)
                .putExtra("args", args).putExtra("ParentActivity", "MyAdsActivity");
        // setup() drives the activity through create, start and resume, so it is shown when the
        // test begins.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    private static Fragment content(LoginActivity activity) {
        // Draining the main looper commits fragment transactions still pending after a click;
        // without it the lookup could return the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_content);
    }

    @Test
    public void opensOnLoginChoiceAndItsButtonsLeadOn() {
        LoginActivity activity = open().get();
        assertTrue(content(activity) instanceof LoginChoiceFragment);
        assertEquals("Create a Classifieds account or sign in to post and manage your ads.",
                ((TextView) activity.findViewById(R.id.new_login_choice_description)).getText().toString());
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.findViewById(R.id.new_login_choice_create_account).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // intent started by the forgot-password click.
        Intent registration = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals("MyAdsActivity", registration.getStringExtra("ParentActivity"));
        assertEquals("PostAd", registration.getBundleExtra("args").getString("loginReason"));

        activity.findViewById(R.id.new_login_choice_forgot_password).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.new_login_choice_sign_in).performClick();
        Fragment signIn = content(activity);
        assertTrue(signIn instanceof SignInFragment);
        assertEquals("PostAd", signIn.getArguments().getString("loginReason"));
    }

    @Test
    public void signedInElsewhereClosesTheChoiceOnlyWhileItIsStarted() {
        ActivityController<LoginActivity> controller = open();
        // Moving to SignInFragment first means the following sign-in happens while the choice
        // fragment is no longer shown.
        controller.get().findViewById(R.id.new_login_choice_sign_in).performClick();
        content(controller.get());
        UserManager.getInstance().signIn("u1", "r1", "me@account.example", new ContactInformation("me@account.example"));
        // The stop-and-restart round trip brings the activity back to the foreground after the
        // sign-in, which is when it is expected to react.
        controller.pause().stop().restart().resume();
        assertFalse(controller.get().isFinishing());

        // The user is still signed in from the call above, since signOut runs only after the test,
        // so this new activity returns with the choice fragment shown and is expected to finish.
        controller = open();
        controller.pause().stop().restart().resume();
        assertTrue(controller.get().isFinishing());
    }
}
