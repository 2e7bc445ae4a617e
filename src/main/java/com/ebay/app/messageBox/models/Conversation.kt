package com.ebay.app.messageBox.models

/**
 * One conversation about an ad, seen from the current user's side: the counterparty and the report
 * flags depend on whether the user owns the ad.
 */
class Conversation {
    var conversationId: String = ""
    var adId: String = ""
    var adImageUrl: String? = null
    var adTitle: String? = null
    var adLocationId: String? = null
    var buyerEmail: String? = null
    var buyerId: String? = null
    var counterPartyName: String? = null
    var counterPartyEmail: String? = null
    var counterPartyId: String? = null
    var reportedByMe: Boolean = false
    var reportedByCounterParty: Boolean = false
    var numberOfUnreadMessages: Int = 0
    var conversationList: List<MBChatMessage> = emptyList()
    var haveMessagesPopulated: Boolean = false
}
