/*
 * Checks that the shared DeepLinkHolder approves analytics dimensions only for pages that belong
 * to the deep link it currently holds, and approves none once that link is cleared.
 */
package com.ebay.app.common.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.ebay.app.common.activities.UniversalDeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHolderTest {
    @Test
    public void dimensionsOnlyForThePagesOfTheCurrentLink() {
        // INSTANCE is shared state, so each setDeepLink replaces the link that the checks below
        // are made against.
        DeepLinkHolder holder = DeepLinkHolder.INSTANCE;
        holder.setDeepLink("NewMessage", Uri.parse("classifieds://messages/42"), null);
        assertTrue(holder.isValidForDimensions("AdConversation"));
        assertFalse(holder.isValidForDimensions("Homepage"));
        assertFalse(holder.isValidForDimensions(null));

        // These links are set by path name with a null URI. MY_MESSAGES approves its page, while
        // FORGOT_PASSWORD does not approve the password-reset page.
        holder.setDeepLink(UniversalDeepLinkActivity.DeepLinkPaths.MY_MESSAGES.toString(), null, null);
        assertTrue(holder.isValidForDimensions("MessageCenter"));
        holder.setDeepLink(UniversalDeepLinkActivity.DeepLinkPaths.FORGOT_PASSWORD.toString(), null, null);
        assertFalse(holder.isValidForDimensions("PasswordResetForm"));

        holder.clearDeepLink();
        assertFalse(holder.isValidForDimensions("AdConversation"));
        assertFalse(holder.isValidForDimensions("Homepage"));
    }
}
