package com.ebay.app.messageBox.models

import java.util.Date

/**
 * One message of a conversation, as the chat screen shows it.
 */
class MBChatMessage {
    var id: String? = null
    var conversationId: String = ""
    var message: String? = null
    var sentDate: Date? = null
    var senderId: String? = null
    var myMessage: Boolean = false
    var isRobot: Boolean = false
    var status: MBMessageStatus? = null
    /** The navigation links of a bot message, as the raw message carries them. */
    var mbMessageClickableSpansFromRawMessageLink: List<MBMessageNavigationLink>? = null

    enum class MBMessageStatus {
        SENT
    }
}
