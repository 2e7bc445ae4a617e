package com.ebay.app.messageBox

import com.ebay.app.messageBox.models.MBChatMessage
import java.util.Comparator

/**
 * Orders messages oldest first. A message without a date comes before dated ones.
 */
class ChatMessageComparator : Comparator<MBChatMessage> {
    override fun compare(first: MBChatMessage, second: MBChatMessage) = compareValues(first.sentDate, second.sentDate)
}
