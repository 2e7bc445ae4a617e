package com.ebay.app.messageBox

import android.text.TextUtils
import com.ebay.app.common.mapping.Mapper
import com.ebay.app.messageBox.config.DefaultMessageBoxConfig
import com.ebay.app.messageBox.repositories.ConversationRepository
import com.ebay.app.messageBox.models.Conversation
import com.ebay.app.messageBox.models.MBChatMessage
import com.ebay.app.messageBox.models.RawConversation
import com.ebay.app.messageBox.models.RawMessage
import com.ebay.app.userAccount.UserManager
import com.ebay.core.utils.LogUtils
import java.text.ParseException
import java.text.SimpleDateFormat

open class ConversationMapper(private val userManager: UserManager = UserManager.getInstance(),
                              private val messageBoxConfig: DefaultMessageBoxConfig = DefaultMessageBoxConfig.get(),
                              private val conversationRepository:
                              ConversationRepository = ConversationRepository.getInstance()) : Mapper<RawConversation, Conversation> {
    override fun mapFromRaw(from: RawConversation?): Conversation? = toConversation(from)

    /**
     * Config picks which logged-in id counts as the current user; both the owner check and the
     * myMessage flag use it.
     */
    private fun currentUserId(): String = if (messageBoxConfig.shouldUseRealUserId()) {
        userManager.realLoggedInUserId
    } else {
        userManager.loggedInUserId
    }

    /**
     * Builds a Conversation from the raw one, keeping the ad location of the conversation
     * already held in memory.
     */
    fun buildConversation(conversationFromMemory: Conversation?, rawConversation: RawConversation) = Conversation().apply {
        conversationId = rawConversation.id
        adId = rawConversation.adId
        adImageUrl = rawConversation.adImgUrl
        adTitle = rawConversation.adSubject
        buyerEmail = rawConversation.adReplierEmail
        // With no replier id, the replier email stands in, matching counterPartyId on the owner
        // side.
        buyerId = rawConversation.adReplierId ?: rawConversation.adReplierEmail

        // A missing or non-numeric unread count becomes 0, since Integer.parseInt throws
        // NumberFormatException for null too.
        numberOfUnreadMessages = try {
            Integer.parseInt(rawConversation.unreadCount)
        } catch (ignored: NumberFormatException) {
            0
        }

        // A null owner id never counts as ownership, even when the current user id is also null.
        val userIsOwner = (rawConversation.adOwnerId != null && rawConversation.adOwnerId == currentUserId())

        // Roles swap with ownership: the owner sees the replier as counterparty and the seller
        // flag as their own, while a buyer sees the reverse.
        if (userIsOwner) {
            counterPartyName = rawConversation.adReplierName
            counterPartyEmail = rawConversation.adReplierEmail
            counterPartyId = rawConversation.adReplierId ?: rawConversation.adReplierEmail
            reportedByMe = rawConversation.sellerFlagged
            reportedByCounterParty = rawConversation.buyerFlagged

        } else {
            counterPartyName = rawConversation.adOwnerName
            counterPartyEmail = rawConversation.adOwnerEmail
            counterPartyId = rawConversation.adOwnerId
            reportedByMe = rawConversation.buyerFlagged
            reportedByCounterParty = rawConversation.sellerFlagged
        }

        conversationList = rawConversation.mRawMessages.toChatMessages(rawConversation.id, userIsOwner)
        // Copying the Location over
        conversationFromMemory?.let { conversation ->
            adLocationId = conversation.adLocationId
        }
    }

    private fun List<RawMessage>.toChatMessages(conversationId: String, isCurrentUserOwner: Boolean)
            = map { rawMessage ->
        MBChatMessage().apply {
            message = rawMessage.message
            id = rawMessage.id

            // A trailing Z is rewritten as the numeric offset before parsing, e.g.
            // "2020-01-02T03:04:05.123Z" becomes "...05.123+0000". A null timestamp or a parse
            // failure leaves sentDate null.
            sentDate = try {
                rawMessage.postTimeStamp
                        ?.let { createDateFormat(datePattern)
                                .parse(it.replace("Z", "+0000")) }
            } catch (parseException: ParseException) {
                LogUtils.error(TAG, "Error parsing message date - ${rawMessage.postTimeStamp}")
                null
            }

            senderId = rawMessage.senderId
            // Runs after senderId is set, because the flag compares against it first.
            applyMyMessageFlag(isCurrentUserOwner, rawMessage, this)

            // Every mapped message is marked SENT.
            status = MBChatMessage.MBMessageStatus.SENT
            isRobot = rawMessage.isRobot
            mbMessageClickableSpansFromRawMessageLink = rawMessage.links
            this.conversationId = conversationId
        }
    }.sortedWith(ChatMessageComparator())

    /**
     * Sets the my message flag on MBChatMessage.
     * If sender id parsed against MBMessages API is populated, compare against it.
     * If it isn't, parse the two options.
     *    If the current user is the owner and the direction is set to TO_BUYER, it's a message
     *      from Owner (myMessage)
     *    If the current user is NOT the owner (surrogate is Buyer) and the direction is set to
     *      TO_OWNER, it's a message from them. (myMessage).
     * Other cases are for the buyer. I can only see the Buyer sending me messages or the Owner
     * sending messages.
     */
    fun applyMyMessageFlag(isCurrentUserOwner: Boolean, rawMessage: RawMessage, message: MBChatMessage) {
        // A null or empty senderId falls back to the message direction.
        message.myMessage = if (!TextUtils.isEmpty(rawMessage.senderId))
            rawMessage.senderId == currentUserId()
        else
            isCurrentUserOwner && "TO_BUYER" == rawMessage.direction
                    || !isCurrentUserOwner && "TO_OWNER" == rawMessage.direction
    }

    /**
     * Null input returns null. Unlike the list mapper, the in-memory match is looked up by
     * conversation id.
     */
    fun toConversation(from: RawConversation?) = from?.let { rawConversation ->
        buildConversation(
                conversationRepository.getConversationById(rawConversation.id),
                rawConversation).apply {
            // A conversation loaded with its messages is treated as fully read.
            numberOfUnreadMessages = 0
            haveMessagesPopulated = true
        }
    }

    companion object {
        private var datePattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        private val TAG = LogUtils.makeTag(ConversationMapper::class.java)

        /**
         * A new formatter per call, in the default locale and time zone; SimpleDateFormat is not
         * thread-safe.
         */
        fun createDateFormat(pattern: String) = SimpleDateFormat(pattern)
    }
}
