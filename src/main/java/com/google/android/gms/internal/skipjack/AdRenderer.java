package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.afsn.AdListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Renderer: builds the view of the next loaded ad from its template, with the element factories,
 * and attaches the click actions of the clickable elements.
 */
public final class AdRenderer {
    private final Context a;
    private final AdLoader b;
    private final TemplateCache c;
    private final ElementBehavior d = new ClickBehavior();
    private final Map<String, ElementFactory> e = new HashMap<>();
    private final Map<String, ClickAction> f = new HashMap<>();

    public AdRenderer(Context context, AdLoader controller, TemplateCache templates, RequestQueue queue, AdListener listener,
            ClickTracker clickTracker, ErrorReporter errorReporter) {
        a = context;
        b = controller;
        c = templates;
        e.put(AdFetchTask.TYPE_BOX, new BoxElementFactory());
        e.put(AdFetchTask.TYPE_TEXT, new TextElementFactory());
        e.put(AdFetchTask.TYPE_IMAGE, new ImageElementFactory());
        e.put(AdFetchTask.TYPE_RATING, new RatingElementFactory());
        f.put(AdFetchTask.ACTION_URL, new OpenUrlAction(listener, clickTracker, errorReporter));
        f.put(AdFetchTask.ACTION_SPA, new SpaClickAction(queue, listener, clickTracker, false));
        f.put(AdFetchTask.ACTION_CART, new SpaClickAction(queue, listener, clickTracker, true));
        f.put(AdFetchTask.ACTION_WTA, new WhyThisAdAction());
    }

    /** The view of the next unused ad; null when none is left or its template is unknown. */
    public final View a() {
        SearchAd ad = b.a(b.d());
        if (ad == null) {
            return null;
        }
        JSONObject template = c.a(ad.a);
        if (template == null) {
            Log.e("AdSense for Search", "No template for the ad: " + ad.a);
            return null;
        }
        AdRootView root = new AdRootView(a, ad);
        ElementView view = a(root, ad, template.optJSONObject(AdFetchTask.TEMPLATE_ROOT));
        if (view != null) {
            root.addView(view.a());
        }
        return root;
    }

    /** The number of ads the server holds for the query. */
    public final int b() {
        return b.c();
    }

    private ElementView a(AdRootView root, SearchAd ad, JSONObject element) {
        ElementFactory factory = element == null ? null : e.get(element.optString(AdFetchTask.TYPE));
        if (factory == null) {
            return null;
        }
        ElementView view = factory.c(a, new ElementAttributes(element.optJSONObject(AdFetchTask.ATTRIBUTES)));
        String value = ad.a(element.optString(AdFetchTask.FIELD));
        if (value != null) {
            view.a(value);
        }
        JSONArray children = element.optJSONArray(AdFetchTask.CHILDREN);
        for (int i = 0; children != null && i < children.length(); i++) {
            ElementView child = a(root, ad, children.optJSONObject(i));
            if (child != null) {
                ((ViewGroup) view.a()).addView(child.a());
            }
        }
        String action = element.optString(AdFetchTask.ACTION);
        if (f.containsKey(action)) {
            String actionValue = ad.a(element.optString(AdFetchTask.ACTION_FIELD));
            View popup = null;
            if (AdFetchTask.ACTION_WTA.equals(action)) {
                TextView text = new TextView(a);
                text.setText(actionValue);
                text.setBackgroundColor(Color.LTGRAY);
                text.setPadding(16, 16, 16, 16);
                text.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                popup = text;
            }
            d.a(view, new ClickData(ad, root, actionValue, f.get(action), popup));
        }
        return view;
    }
}
