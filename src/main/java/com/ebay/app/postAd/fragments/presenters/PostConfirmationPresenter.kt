/*
 * Builds the confirmation text shown after an ad is posted or edited, and signals the view when an
 * edited ad is not payable. showConfirmation performs that check and then showMessage picks one of
 * three message forms. Those forms are filled either with the brand name or with an email that
 * resolveEmail chooses from the ad, the caller and the UserManager.
 */
package com.ebay.app.postAd.fragments.presenters

import com.ebay.app.R
import com.ebay.app.common.models.ad.Ad
import com.ebay.app.common.utils.DefaultAppInstance
import com.ebay.app.userAccount.UserManager

class PostConfirmationPresenter(
    private val view: PostConfirmationView,
    private val userManager: UserManager = UserManager.getInstance()
) {
    interface PostConfirmationView {
        fun showMessage(message: String)
        fun onNotPayable()
    }

    fun showConfirmation(
        ad: Ad?,
        isNewAd: Boolean,
        isEdited: Boolean,
        userEmail: String
    ) {
        // Only edited, non-payable ads trigger onNotPayable, and the message is shown afterwards
        // in every case.
        if (isEdited && !isPayable(ad)) {
            view.onNotPayable()
        }
        showMessage(ad, isNewAd, isEdited, userEmail)
    }

    fun isPayable(ad: Ad?): Boolean {
        // A null ad counts as not payable.
        return ad != null && ad.isPayable
    }

    private fun showMessage(
        ad: Ad?,
        isNewAd: Boolean,
        isEdited: Boolean,
        userEmail: String
    ) {
        val message: String
        // Payability takes precedence over the edit flags. For example, isEdited=true with
        // isNewAd=true on a non-payable ad gives PostSuccessNewManagedAd, while isEdited=false
        // gives the email confirmation.
        if (isPayable(ad)) {
            val formatId =
                if (userManager.isLoggedIn) R.string.PostPaymentNeededLoggedIn
                else R.string.PostPaymentNeededLoggedOut
            message = formatString(formatId, DefaultAppInstance.getInstance().getString(R.string.brand_name))
        } else if (isEdited) {
            val formatId = if (isNewAd) R.string.PostSuccessNewManagedAd else R.string.PostSuccessEditedAd
            message = formatString(formatId, DefaultAppInstance.getInstance().getString(R.string.brand_name))
        } else {
            message = formatString(R.string.PostSuccessConfirmAd, resolveEmail(ad, userEmail))
        }
        view.showMessage(message)
    }

    private fun formatString(formatId: Int, arg: String): String {
        return String.format(DefaultAppInstance.getInstance().getString(formatId), arg)
    }

    /**
     * The ad's own email wins, then the passed email. The UserManager is consulted only when both
     * are empty, using the account email when logged in and otherwise the saved contact address.
     */
    private fun resolveEmail(ad: Ad?, initialEmail: String): String {
        var email = initialEmail
        if (ad != null && !ad.userEmail.isNullOrEmpty()) {
            email = ad.userEmail
        } else if (initialEmail.isEmpty()) {
            email = if (userManager.isLoggedIn()) {
                userManager.email
            } else {
                userManager.getContactInformation().userEmailAddress
            }
        }
        return email
    }
}
