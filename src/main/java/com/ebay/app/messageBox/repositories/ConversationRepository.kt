package com.ebay.app.messageBox.repositories

import com.ebay.app.messageBox.models.Conversation

/**
 * The conversations the app holds in memory, found by conversation id or by ad id.
 */
class ConversationRepository private constructor() {
    private val conversations = LinkedHashMap<String, Conversation>()

    /** Stands for the messaging network layer, which this slice does not hold: stores a loaded conversation. */
    @Synchronized
    fun put(conversation: Conversation) {
        conversations[conversation.conversationId] = conversation
    }

    @Synchronized
    fun getConversationById(id: String?): Conversation? = conversations[id]

    @Synchronized
    fun getConversationByAdId(adId: String?): Conversation? = conversations.values.firstOrNull { it.adId == adId }

    companion object {
        private val instance = ConversationRepository()

        @JvmStatic
        fun getInstance() = instance
    }
}
