package com.ebay.app.messageBox.models

/**
 * A link inside a bot message: the character range it covers, where it leads (SEARCH, EXTERNAL, ...)
 * and the URL or search query it carries.
 */
data class MBMessageNavigationLink(
        val clickableSpanStart: Int?,
        val clickableSpanEnd: Int?,
        val clickableDestinationType: String,
        val clickableParameters: String)
