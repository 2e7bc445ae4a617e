package com.google.android.gms.internal.skipjack;

import org.json.JSONObject;

/** One loaded ad: the key of its template and the values of its fields. */
public final class SearchAd {
    final String templateKey;
    final JSONObject values;

    SearchAd(JSONObject ad) {
        values = ad;
        templateKey = ad.optString(AdFetchTask.TEMPLATE_KEY);
    }

    /** The value of a field as text, or null when the ad has none. */
    final String get(String field) {
        return values.isNull(field) ? null : values.optString(field);
    }
}
