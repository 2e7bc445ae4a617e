package com.google.android.gms.internal.skipjack;

import org.json.JSONObject;

/** One loaded ad: the key of its template and the values of its fields. */
public final class SearchAd {
    final String a;
    final JSONObject b;

    SearchAd(JSONObject ad) {
        b = ad;
        a = ad.optString(AdFetchTask.TEMPLATE_KEY);
    }

    /** The value of a field as text, or null when the ad has none. */
    final String a(String field) {
        return b.isNull(field) ? null : b.optString(field);
    }
}
