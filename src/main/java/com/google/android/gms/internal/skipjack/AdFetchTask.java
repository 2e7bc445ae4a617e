package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.afsn.search.SearchAdOptions;
import com.google.android.gms.ads.afsn.search.SearchAdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fetches one page of ads: builds the request from the options and the query, stores the templates
 * of the answer in TemplateCache and reports the ads to AdLoader on the main thread.
 *
 * <p>The names below are the ones the ad server uses; the stand-in in stubs/ uses them too.
 */
final class AdFetchTask extends HttpGetTask {
    static final String ADS_PATH = "/ads";
    static final String REPORT_PATH = "/report";
    // Request parameters ("adpage" is set by AdLoader).
    static final String QUERY = "q";
    static final String CLIENT = "client";
    static final String NUM_ADS = "num";
    static final String APP = "app";
    static final String LANGUAGE = "hl";
    static final String CLICKED = "clk";
    // Error report parameters.
    static final String APP_VERSION = "av";
    static final String TAG = "tag";
    static final String URL = "url";
    static final String MESSAGE = "msg";
    // Answer: {"templates": {key: template}, "ads": [ad], "total": n}.
    static final String TEMPLATES = "templates";
    static final String ADS = "ads";
    static final String TOTAL = "total";
    // Template: {"v": version, "e": element}; TemplateCache reads the version back from "v".
    static final String TEMPLATE_VERSION = "v";
    static final String TEMPLATE_ROOT = "e";
    // Element: {"t": type, "a": attributes, "f": ad field shown, "c": [children],
    // "k": click action, "u": ad field with the click URL or the WTA text}.
    static final String TYPE = "t";
    static final String ATTRIBUTES = "a";
    static final String FIELD = "f";
    static final String CHILDREN = "c";
    static final String ACTION = "k";
    static final String ACTION_FIELD = "u";
    static final String TYPE_BOX = "box";
    static final String TYPE_TEXT = "text";
    static final String TYPE_IMAGE = "image";
    static final String TYPE_RATING = "rating";
    static final String ACTION_URL = "url";
    static final String ACTION_SPA = "spa";
    static final String ACTION_CART = "cart";
    static final String ACTION_WTA = "wta";
    // Ad: {"tk": template key, "nb": click value, "cp": {click parameters}, field: value ...}.
    static final String TEMPLATE_KEY = "tk";
    static final String NB = "nb";
    static final String CLICK_PARAMS = "cp";

    private final AdLoader loader;
    private final TemplateCache cache;
    private final String url;
    private final String tag;
    private final Handler mainThread;

    AdFetchTask(RequestQueue queue, AdLoader controller, TemplateCache templates, SearchAdConfig config, SearchAdOptions options,
            SearchAdRequest request, String baseUrl, String adClient, String tag, Context context) {
        super(queue);
        loader = controller;
        cache = templates;
        url = baseUrl + ADS_PATH;
        this.tag = tag;
        mainThread = new Handler(context.getMainLooper());
        addParameter(QUERY, request.getQuery());
        addParameter(CLIENT, adClient);
        addParameter(NUM_ADS, Integer.toString(options.getNumAdsRequested()));
        addParameter(APP, config.packageName);
        addParameter(LANGUAGE, config.language);
    }

    @Override
    protected final String getUrl() {
        return url;
    }

    @Override
    public final void onResponse(String response) {
        final List<SearchAd> ads = new ArrayList<>();
        final int total;
        try {
            JSONObject body = new JSONObject(response == null ? "" : response);
            JSONObject templates = body.optJSONObject(TEMPLATES);
            if (templates != null) {
                for (Iterator<String> keys = templates.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    JSONObject template = templates.getJSONObject(key);
                    cache.put(key, template.getString(TEMPLATE_VERSION), template);
                }
            }
            JSONArray list = body.getJSONArray(ADS);
            for (int n = 0; n < list.length(); n++) {
                ads.add(new SearchAd(list.getJSONObject(n)));
            }
            total = body.optInt(TOTAL, ads.size());
        } catch (JSONException ex) {
            onFailure(2, "Bad ad response: " + ex.getMessage());
            return;
        }
        mainThread.post(() -> loader.onAdsLoaded(ads, tag, this, total));
    }

    @Override
    public final void onFailure(int reason, String message) {
        mainThread.post(() -> loader.onAdsFailedToLoad(reason, message, tag, this));
    }

    @Override
    protected final RequestPriority getPriority() {
        return RequestPriority.HIGH;
    }
}
