/*
 * Maps a raw conversation list into a ConversationList by building each conversation through the
 * configured ConversationMapper. Each raw entry is paired with the conversation the repository
 * already holds for the same ad id, so that conversation's ad location carries over.
 */
package com.ebay.app.messageBox

import com.ebay.app.common.mapping.Mapper
import com.ebay.app.common.config.DefaultAppConfig
import com.ebay.app.messageBox.repositories.ConversationRepository
import com.ebay.app.messageBox.models.ConversationList
import com.ebay.app.messageBox.models.RawConversationList

class ConversationListMapper : Mapper<RawConversationList, ConversationList> {
    private val conversationMapper: ConversationMapper
    private val conversationRepository: ConversationRepository

    init {
        conversationMapper = DefaultAppConfig.getInstance().conversationMapper
        conversationRepository = ConversationRepository.getInstance()
    }

    override fun mapFromRaw(from: RawConversationList?): ConversationList {
        val conversations = ConversationList.Editable()
        // A null input or a null raw list yields an empty list rather than null.
        if (from != null && from.mRawConversations != null) {
            for (conversation in from.mRawConversations) {
                conversations.add(conversationMapper.buildConversation(
                        conversationRepository.getConversationByAdId(conversation.adId),
                        conversation))
            }
        }
        return conversations
    }
}
