package com.google.android.gms.internal.skipjack;

import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Click data of one clickable element of one ad. */
final class ClickData {
    private final SearchAd a;
    private final AdRootView b;
    private final String c;
    private final ClickAction d;
    private final View e;

    ClickData(SearchAd ad, AdRootView root, String url, ClickAction action, View wtaView) {
        a = ad;
        b = root;
        c = url;
        d = action;
        e = wtaView;
    }

    /** The element's click URL. */
    final String a() {
        return c;
    }

    /** The element's click action. */
    final ClickAction b() {
        return d;
    }

    /** The root view of the ad. */
    final AdRootView c() {
        return b;
    }

    /** The "why this ad" popup, or null. */
    final View e() {
        return e;
    }

    /** Parameters added to the click URL when the ad has no "nb" value. */
    final Map<String, String> f() {
        Map<String, String> params = new HashMap<>();
        JSONObject values = a.b.optJSONObject(AdFetchTask.CLICK_PARAMS);
        if (values != null) {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, values.optString(key));
            }
        }
        return params;
    }

    /** The ad's "nb" click value, or null. */
    final String g() {
        return a.a(AdFetchTask.NB);
    }
}
