/*
 * Stand-in for the engagement tracker backed by the Apptentive SDK (not served here). It keeps
 * every event it is sent, in order, so a run can read them back.
 */
package com.ebay.app.common.apptentive;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EngagementTracker {
    private static final EngagementTracker instance = new EngagementTracker();

    private final List<String> loggedEvents = new ArrayList<>();

    public static EngagementTracker getInstance() {
        return instance;
    }

    public synchronized void logEvent(Context context, String event) {
        loggedEvents.add(event);
    }

    public synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }

    public synchronized void clear() {
        loggedEvents.clear();
    }
}
