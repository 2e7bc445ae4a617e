package com.ebay.app.messageBox.models;

import java.util.List;

/**
 * One message as the messaging API returns it. direction is "TO_BUYER" or "TO_OWNER".
 */
public class RawMessage {
    public String id;
    public String message;
    public String postTimeStamp;
    public String senderId;
    public String direction;
    public boolean isRobot;
    public List<MBMessageNavigationLink> links;
}
