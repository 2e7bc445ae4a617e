package com.google.android.gms.internal.skipjack;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Click tracker: keeps the ids ("ai") of the ads clicked and sends them with the next ad request,
 * which it hands to the queue.
 */
public final class ClickTracker {
    private final List<String> clickedAdIds = new ArrayList<>();

    /** Notes a click on the ad {@code ai}; the click URL itself is left as it is. */
    final synchronized void trackClick(Uri.Builder builder, String ai) {
        if (ai != null) {
            clickedAdIds.add(ai);
        }
    }

    final synchronized void send(AdFetchTask task, RequestQueue queue) {
        if (!clickedAdIds.isEmpty()) {
            task.addParameter(AdFetchTask.CLICKED, TextUtils.join(",", clickedAdIds));
            clickedAdIds.clear();
        }
        queue.add(task);
    }
}
