/*
 * Turns a chat message into a SpannableString whose SEARCH and EXTERNAL navigation links are
 * coloured, bold and clickable, and handles taps on them. buildMessageSpannable converts emoji
 * aliases to Unicode, then sets three spans over each qualifying link range. The clickable span
 * from createClickableSpan routes a tap by destination type. EXTERNAL opens the link URL in an
 * outside activity when one can handle it. SEARCH sends an analytics event for the held
 * conversation, if any, then opens the search ad list screen with parameters built from the link.
 */
package com.ebay.app.messageBox

import android.content.Intent
import android.graphics.Typeface.BOLD
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.webkit.URLUtil
import com.ebay.app.R
import com.ebay.app.common.activities.AppActivity
import com.ebay.app.common.analytics.AnalyticsEvent
import com.ebay.app.common.networking.ApiUrlBuilder
import com.ebay.app.common.utils.ResourceRetriever
import com.ebay.app.common.utils.extensions.ContextUtils
import com.ebay.app.messageBox.models.Conversation
import com.ebay.app.messageBox.models.MBMessageNavigationLink
import com.ebay.app.messageBoxSdk.utils.MessageBoxSdkHelper
import com.ebay.app.search.activities.SearchAdListActivity
import com.ebay.app.search.models.SearchOrigin
import com.ebay.app.search.models.SearchParametersFactory
import com.ebay.core.utils.LogUtils
import com.ebay.core.utils.StringUtils
import com.vdurmont.emoji.EmojiParser

/**
 * Encapsulates the building of Spannables for MB Messages based on an injectable ResourceRetriever.
 * ResourceRetriever is used to resolve ID::Color for text navigation links.
 */
class MessageLinkSpanner(
        private val conversation: Conversation?,
        private val resourceRetriever: ResourceRetriever) {

    fun buildMessageSpannable(message: String, mbMessageNavigationLink: List<MBMessageNavigationLink>): SpannableString {
        val withEmojis = EmojiParser.parseToUnicode(message)
        val spannable = SpannableString(withEmojis)

        for (spanInfo in mbMessageNavigationLink) {
            // Links of any other type, or whose start is negative or whose end is past the
            // converted text length, get no spans. For example, a link ending at 12 on a
            // 10-character text is skipped.
            if (isClickableLink(spanInfo)
                    && spanInfo.clickableSpanStart!! >= 0
                    && spanInfo.clickableSpanEnd!! <= spannable.length) {

                // The colour is resolved through the injected ResourceRetriever for each
                // qualifying link.
                spannable.setSpan(ForegroundColorSpan(resourceRetriever.getColor(R.color.controlActivated)),
                        spanInfo.clickableSpanStart!!, spanInfo.clickableSpanEnd!!, 0)

                spannable.setSpan(StyleSpan(BOLD), spanInfo.clickableSpanStart!!,
                        spanInfo.clickableSpanEnd!!, 0)

                // The click span receives the message as passed in, before emoji conversion, and
                // uses it as the analytics label on SEARCH taps.
                spannable.setSpan(createClickableSpan(message, spanInfo),
                        spanInfo.clickableSpanStart!!, spanInfo.clickableSpanEnd!!, 0)
            }
        }
        return spannable
    }

    fun createClickableSpan(message: String, spanInfo: MBMessageNavigationLink) = object : ClickableSpan() {
        override fun onClick(view: View) {
            // A context that does not unwrap to an AppActivity gives null. Both handlers then only
            // log, plus analytics for SEARCH, and start nothing.
            val activity = view.context?.let { ContextUtils.getActivity(it) } as? AppActivity
            if (spanInfo.clickableDestinationType == "EXTERNAL") {
                launchExternalLink(spanInfo, activity)
            } else if (spanInfo.clickableDestinationType == "SEARCH") {
                handleSearchClick(spanInfo.clickableDestinationType, spanInfo.clickableParameters, message, activity)
            }
        }

        /* Remove the default underline from the click span */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private fun isClickableLink(link: MBMessageNavigationLink) = link.clickableDestinationType == "SEARCH"
            || link.clickableDestinationType == "EXTERNAL"

    fun launchExternalLink(spanInfo: MBMessageNavigationLink, activity: AppActivity?) {
        LogUtils.debug(TAG, "launchBrowserWithExternalLink $spanInfo")
        // parseLinkUri returns null for empty or invalid parameters, leaving the intent without
        // data.
        val externalLinkIntent = Intent(Intent.ACTION_VIEW, parseLinkUri(spanInfo))
        externalLinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Starting only when the package manager resolves a handler avoids
        // ActivityNotFoundException when no app can open the link.
        if (activity != null && externalLinkIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(externalLinkIntent)
        }
    }

    private fun parseLinkUri(spanInfo: MBMessageNavigationLink): Uri? {
        val clickableParameters = spanInfo.clickableParameters
        // Validity is checked on the raw parameters, but the URI is parsed from
        // StringUtils.formatUrl's output.
        return if (!StringUtils.isEmpty(clickableParameters)
                && URLUtil.isValidUrl(clickableParameters))
            Uri.parse(StringUtils.formatUrl(clickableParameters)) else null
    }

    fun handleSearchClick(destinationType: String, parameters: String, message: String, activity: AppActivity?) {
        LogUtils.debug(TAG, "clicked MB Message clickable span: $destinationType with parameters $parameters")

        // Without an activity to query MessageBoxSdkHelper with, the event reports "No".
        var isRichResponse = false
        if (activity != null) {
            isRichResponse = MessageBoxSdkHelper.isEnabled(activity)
        }

        // The analytics event is sent only when a conversation was supplied at construction.
        conversation?.let { convo ->
            AnalyticsEvent()
                    .withDefaults()
                    .withConversation(convo)
                    .withLabel(message)
                    .customDimension(75, if (isRichResponse) "Yes" else "No") // todo what is dim 75?
                    .sendUserEvent("BotMessageClicked") // todo is this page type?
        }

        if (activity != null) {
            val searchArguments = Bundle()
            if (parameters.contains("?")) { // only attempt to make search params if we are passed in a seemingly valid url.
                // SAVED_SEARCH is the origin given to these parameters. Without a "?", the bundle
                // stays empty and the search screen opens without search parameters.
                searchArguments.putParcelable("search-parameters", SearchParametersFactory.getInstance().createSearchParameters(resolveLinkUrl(parameters), SearchOrigin.SAVED_SEARCH))
            }
            val launchSearchIntent = Intent(activity, SearchAdListActivity::class.java).apply {
                putExtra("ParentActivity", activity.javaClass.name)
                putExtra("args", searchArguments)
            }
            activity.startActivityWithAnimations(launchSearchIntent, R.anim.activity_fade_in, R.anim.activity_no_anim)
        }
    }

    private fun resolveLinkUrl(parameters: String): String? {
        val parsedSearchParams = Html.fromHtml(parameters)?.toString()
        // Html.fromHtml decodes entities such as &amp; first. A string containing a scheme is used
        // as is; anything else is treated as a query appended to the API address, e.g. "q=bike"
        // becomes the address followed by "ads?q=bike".
        return if (parsedSearchParams != null && parsedSearchParams.contains("://")) {
            parsedSearchParams
        } else {
            "${ApiUrlBuilder().address}ads?$parsedSearchParams"
        }
    }

    companion object {
        private val TAG = LogUtils.makeTag(MessageLinkSpanner::class.java)
    }
}
