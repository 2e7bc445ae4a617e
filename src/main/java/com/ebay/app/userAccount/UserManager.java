package com.ebay.app.userAccount;

import com.ebay.app.userAccount.models.BillingAddress;
import com.ebay.app.userAccount.models.ContactInformation;

/**
 * The login session of the app. Signing in itself (the sign-in service) is not part of this
 * app slice: signIn stands for its result.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    private String loggedInUserId;
    private String realLoggedInUserId;
    private String email;
    private ContactInformation contactInformation;
    private BillingAddress billingAddress;

    public static UserManager getInstance() {
        return instance;
    }

    public void signIn(String userId, String realUserId, String email, ContactInformation info) {
        this.loggedInUserId = userId;
        this.realLoggedInUserId = realUserId;
        this.email = email;
        this.contactInformation = info;
    }

    public void signOut() {
        signIn(null, null, null, null);
        billingAddress = null;
    }

    public boolean isLoggedIn() {
        return loggedInUserId != null;
    }

    /** "" while signed out. */
    public String getLoggedInUserId() {
        return loggedInUserId == null ? "" : loggedInUserId;
    }

    /** "" while signed out. */
    public String getRealLoggedInUserId() {
        return realLoggedInUserId == null ? "" : realLoggedInUserId;
    }

    public String getEmail() {
        return email;
    }

    /** Empty contact details until some are given. */
    public ContactInformation getContactInformation() {
        return contactInformation == null ? new ContactInformation("") : contactInformation;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }
}
