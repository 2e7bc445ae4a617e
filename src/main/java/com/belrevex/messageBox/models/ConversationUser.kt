package com.belrevex.messageBox.models

/**
 * The other participant of a conversation, handed to the block-user callback.
 */
class ConversationUser
