package com.ebay.app.messageBox.models

/**
 * A read-only list of conversations; the mapper fills it through [Editable].
 */
open class ConversationList protected constructor(
        protected val conversations: MutableList<Conversation>) : List<Conversation> by conversations {

    class Editable : ConversationList(ArrayList()) {
        fun add(conversation: Conversation) {
            conversations.add(conversation)
        }
    }
}
