/*
 * Stand-in for the analytics SDK's tracker (the real SDK is not served here). It keeps every hit
 * it is sent, in order, so a run can read them back.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final Tracker instance = new Tracker();

    private final List<Map<String, String>> sentHits = new ArrayList<>();

    public static Tracker getInstance() {
        return instance;
    }

    public synchronized void send(Map<String, String> hit) {
        sentHits.add(new HashMap<>(hit));
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }

    public synchronized void clear() {
        sentHits.clear();
    }
}
