package com.ebay.app.messageBox.models;

import java.util.List;

/**
 * The conversation list as the messaging API returns it.
 */
public class RawConversationList {
    public List<RawConversation> mRawConversations;
}
