package com.ebay.app.messageBox.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation as the messaging API returns it, with the ad owner's and the replier's details.
 */
public class RawConversation {
    public String id;
    public String adId;
    public String adImgUrl;
    public String adSubject;
    public String adOwnerId;
    public String adOwnerName;
    public String adOwnerEmail;
    public String adReplierId;
    public String adReplierName;
    public String adReplierEmail;
    public String unreadCount;
    public boolean sellerFlagged;
    public boolean buyerFlagged;
    public List<RawMessage> mRawMessages = new ArrayList<>();
}
