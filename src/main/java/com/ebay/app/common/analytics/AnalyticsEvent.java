package com.ebay.app.common.analytics;

import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.messageBox.models.Conversation;
import com.ebay.app.userAccount.UserManager;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics event, built up with fluent calls and sent to the tracker. The set and with
 * spellings of a call do the same.
 */
public class AnalyticsEvent {
    private final Map<String, String> hit = new HashMap<>();

    public AnalyticsEvent setPageName(String pageName) {
        hit.put("page", pageName);
        return this;
    }

    public AnalyticsEvent setCategory(String category) {
        hit.put("category", category);
        return this;
    }

    public AnalyticsEvent withCategory(String category) {
        return setCategory(category);
    }

    public AnalyticsEvent setAd(Ad ad) {
        return setAdId(ad == null ? null : ad.getId());
    }

    public AnalyticsEvent withAd(Ad ad) {
        return setAd(ad);
    }

    public AnalyticsEvent setAdId(String adId) {
        hit.put("adId", adId);
        return this;
    }

    public AnalyticsEvent setLabel(String label) {
        hit.put("label", label);
        return this;
    }

    public AnalyticsEvent withLabel(String label) {
        return setLabel(label);
    }

    /** Adds text to the end of the label; callers bring their own separator, such as ";". */
    public AnalyticsEvent appendLabel(String text) {
        String label = hit.get("label");
        return setLabel(label == null ? text : label + text);
    }

    public AnalyticsEvent setFeaturePurchaseContext() {
        return setCategory("FeaturePurchase");
    }

    public AnalyticsEvent setCustomDimension(int index, String value) {
        hit.put("cd" + index, value);
        return this;
    }

    public AnalyticsEvent customDimension(int index, String value) {
        return setCustomDimension(index, value);
    }

    public AnalyticsEvent setOrderData(Object order, String fromPage, String paymentType, String pageAction) {
        hit.put("fromPage", fromPage);
        hit.put("paymentType", paymentType);
        hit.put("pageAction", pageAction);
        return this;
    }

    /** Adds the dimensions every event carries: whether a user is signed in, and who. */
    public AnalyticsEvent withDefaults() {
        UserManager user = UserManager.getInstance();
        hit.put("loggedIn", String.valueOf(user.isLoggedIn()));
        hit.put("userId", user.getLoggedInUserId());
        return this;
    }

    /** Adds the dimensions of the conversation's ad. */
    public AnalyticsEvent withConversation(Conversation conversation) {
        return setAdId(conversation.getAdId());
    }

    public void sendEvent(String action) {
        hit.put("action", action);
        Tracker.getInstance().send(hit);
    }

    /** Sends an event the user started with a tap. */
    public void sendUserEvent(String action) {
        hit.put("user", "true");
        sendEvent(action);
    }
}
