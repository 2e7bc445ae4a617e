/*
 * Drives a dialog where the user picks between starting a new ad, resuming a saved draft or using
 * a category shortcut. bind() fills three independent sections (event title, saved draft,
 * shortcut), showing or hiding each from the DraftAd singleton, SellOneLikeThis and the shortcut
 * config, all of which are defaulted constructor parameters that callers may override. The
 * selection handlers report the choice to the optional listener and then dismiss.
 * onShortcutUnavailable is the one exit that skips the listener and opens the post flow instead.
 */
package com.ebay.app.postAd.fragments.presenters

import android.content.Context
import com.ebay.app.R
import com.ebay.app.postAd.SellOneLikeThis
import com.ebay.app.postAd.config.DefaultPostConfig
import com.ebay.app.postAd.config.PostShortcutConfig
import com.ebay.app.postAd.fragments.dialogs.PostAdDraftSelectionDialog
import com.ebay.app.postAd.models.DraftAd

/**
 * Presenter for [PostAdDraftSelectionDialog].
 */
class DraftSelectionPresenter(
    private val view: DraftSelectionView,
    private val listener: PostAdDraftSelectionDialog.Listener?,
    private val draftAd: DraftAd = DraftAd.getInstance(),
    private val sellOneLikeThis: SellOneLikeThis = SellOneLikeThis(),
    private val postShortcutConfig: PostShortcutConfig = DefaultPostConfig.get().getPostShortCutConfig()
) {
    /**
     * The view must implement the following functions and the presenter will control them
     * via view interactions:
     *
     * - Event title:
     *   - [resetEventTitle]
     *   - [showEventTitle]
     *   - [hideEventTitle]
     *
     * - Saved draft option:
     *   - [showDraftOption]
     *   - [hideDraftOption]
     *   - [setDraftTitle]
     *
     * - Shortcut option:
     *   - [showShortcut]
     *   - [hideShortcut]
     *   - [setShortcutText]
     *   - [setShortcutIcon]
     *
     * - Navigation:
     *   - [dismiss]
     *   - [openPostFlow]
     *
     * Helpers:
     * - [context]
     */
    interface DraftSelectionView {
        /**
         * Nullable, so draftTitle yields an empty string when no context is available.
         */
        val context: Context?

        // Event title
        fun resetEventTitle()
        fun showEventTitle(title: String)
        fun hideEventTitle()

        // Saved draft option
        fun showDraftOption()
        fun hideDraftOption()
        fun setDraftTitle(title: String)

        // Shortcut option
        fun showShortcut()
        fun hideShortcut()
        fun setShortcutText(textRes: Int)
        fun setShortcutIcon(iconRes: Int)

        // Navigation
        fun dismiss()
        fun openPostFlow()
    }

    /**
     * Each section reads its own source and makes its own visibility decision, so the order of the
     * three calls does not change the outcome.
     */
    fun bind() {
        // --- EVENT TITLE ---------------------------------------------
        bindEventTitle()

        // --- DRAFT OPTION ---------------------------------------------
        bindDraftOption()

        // --- SHORTCUT -------------------------------------------------
        bindShortcut()
    }

    private fun bindEventTitle() {
        // Reset runs on every bind, before either the show or the hide call.
        view.resetEventTitle()

        val eventTitle = eventTitle()
        // An empty event title hides the section rather than showing a blank header.
        if (eventTitle.isNotEmpty()) {
            view.showEventTitle(eventTitle)
        } else {
            view.hideEventTitle()
        }
    }

    private fun bindShortcut() {
        // The view is made visible before its text and icon are set, and both resource ids come
        // from the same shortcut config.
        if (isShortcutEnabled()) {
            view.showShortcut()
            view.setShortcutText(shortcutTextRes())
            view.setShortcutIcon(shortcutIconRes())
        } else {
            view.hideShortcut()
        }
    }

    private fun bindDraftOption() {
        if (hasSavedDraft()) {
            view.showDraftOption()
            view.setDraftTitle(draftTitle())
        } else {
            view.hideDraftOption()
        }
    }

    private fun shortcutIconRes(): Int = postShortcutConfig.getShortcutIconRes()

    private fun shortcutTextRes(): Int = postShortcutConfig.getShortcutTextRes()

    /**
     * Uses the draft ad's title when it is neither null nor empty. For example, a title of ""
     * falls through to the localised DraftNoTitle placeholder, or to "" when the view has no
     * context.
     */
    private fun draftTitle(): String {
        val title = draftAd.ad?.title
        if (!title.isNullOrEmpty()) return title

        return view.context?.getString(R.string.DraftNoTitle).orEmpty()
    }

    private fun eventTitle(): String = sellOneLikeThis.getEventAdTitle()

    private fun isShortcutEnabled(): Boolean = postShortcutConfig.isShortcutEnabled()

    private fun hasSavedDraft(): Boolean = draftAd.hasSavedDraft()

    fun onCreateNewAd() {
        // With a null listener nothing is reported, but the dialog is still dismissed; the other
        // two handlers follow the same pattern.
        listener?.onSelected(PostAdDraftSelectionDialog.Selection.CREATE_NEW_AD)
        view.dismiss()
    }

    fun onSavedDraftSelected() {
        listener?.onSelected(PostAdDraftSelectionDialog.Selection.SAVED_DRAFT)
        view.dismiss()
    }

    fun onCategoryShortcutSelected() {
        listener?.onSelected(PostAdDraftSelectionDialog.Selection.CATEGORY_SHORTCUT)
        view.dismiss()
    }

    /**
     * Dismisses the dialog and opens the post flow.
     */
    fun onShortcutUnavailable() {
        // Dismisses first and then opens the post flow, and the listener is never told of any
        // selection.
        view.dismiss()
        view.openPostFlow()
    }
}
