package com.google.android.gms.internal.skipjack;

import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Click data of one clickable element of one ad. */
final class ClickData {
    private final SearchAd ad;
    private final AdRootView root;
    private final String url;
    private final ClickAction action;
    private final View whyThisAdView;

    ClickData(SearchAd ad, AdRootView root, String url, ClickAction action, View whyThisAdView) {
        this.ad = ad;
        this.root = root;
        this.url = url;
        this.action = action;
        this.whyThisAdView = whyThisAdView;
    }

    /** The element's click URL. */
    final String getUrl() {
        return url;
    }

    /** The element's click action. */
    final ClickAction getAction() {
        return action;
    }

    /** The root view of the ad. */
    final AdRootView getRoot() {
        return root;
    }

    /** The "why this ad" popup, or null. */
    final View getWhyThisAdView() {
        return whyThisAdView;
    }

    /** Parameters added to the click URL when the ad has no "nb" value. */
    final Map<String, String> getClickParameters() {
        Map<String, String> params = new HashMap<>();
        JSONObject values = ad.values.optJSONObject(AdFetchTask.CLICK_PARAMS);
        if (values != null) {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, values.optString(key));
            }
        }
        return params;
    }

    /** The ad's "nb" click value, or null. */
    final String getNb() {
        return ad.get(AdFetchTask.NB);
    }
}
