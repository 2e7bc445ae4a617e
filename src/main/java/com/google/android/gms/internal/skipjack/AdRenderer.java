/*
 * Turns the next loaded ad into a view tree: AdLoader hands out the index and the ad,
 * TemplateCache supplies the template under the ad's template key, and build walks the template's
 * elements recursively. For each element, its type picks a factory and its field names the ad
 * value shown in it. Its children are added inside its view, and its action key picks a
 * ClickAction registered in the constructor.
 */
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
    private final Context context;
    private final AdLoader loader;
    private final TemplateCache templates;
    private final ElementBehavior clickBehavior = new ClickBehavior();
    private final Map<String, ElementFactory> factories = new HashMap<>();
    private final Map<String, ClickAction> actions = new HashMap<>();

    public AdRenderer(Context context, AdLoader controller, TemplateCache templates, RequestQueue queue, AdListener listener,
            ClickTracker clickTracker, ErrorReporter errorReporter) {
        this.context = context;
        loader = controller;
        this.templates = templates;
        factories.put(AdFetchTask.TYPE_BOX, new BoxElementFactory());
        factories.put(AdFetchTask.TYPE_TEXT, new TextElementFactory());
        factories.put(AdFetchTask.TYPE_IMAGE, new ImageElementFactory());
        factories.put(AdFetchTask.TYPE_RATING, new RatingElementFactory());
        actions.put(AdFetchTask.ACTION_URL, new OpenUrlAction(listener, clickTracker, errorReporter));
        actions.put(AdFetchTask.ACTION_SPA, new SpaClickAction(queue, listener, clickTracker, false));
        actions.put(AdFetchTask.ACTION_CART, new SpaClickAction(queue, listener, clickTracker, true));
        actions.put(AdFetchTask.ACTION_WTA, new WhyThisAdAction());
    }

    /** The view of the next unused ad; null when none is left or its template is unknown. */
    public final View nextAdView() {
        // nextAdIndex consumes the index before getAd runs, so it returns -1, and getAd returns
        // null, once every ad is used; getAd may also request the next page when prefetch is on.
        SearchAd ad = loader.getAd(loader.nextAdIndex());
        if (ad == null) {
            return null;
        }
        JSONObject template = templates.get(ad.templateKey);
        // The index is already consumed here, so an ad with an unknown template is skipped for
        // good, not retried.
        if (template == null) {
            Log.e("AdSense for Search", "No template for the ad: " + ad.templateKey);
            return null;
        }
        AdRootView root = new AdRootView(context, ad);
        // If the root element is missing or has an unknown type, the ad's root view is returned
        // empty.
        ElementView view = build(root, ad, template.optJSONObject(AdFetchTask.TEMPLATE_ROOT));
        if (view != null) {
            root.addView(view.getView());
        }
        return root;
    }

    /** The number of ads the server holds for the query. */
    public final int getTotalAdCount() {
        return loader.getServerAdCount();
    }

    private ElementView build(AdRootView root, SearchAd ad, JSONObject element) {
        ElementFactory factory = element == null ? null : factories.get(element.optString(AdFetchTask.TYPE));
        // A null element or a type with no factory yields null, and the caller drops it along with
        // all its children.
        if (factory == null) {
            return null;
        }
        ElementView view = factory.build(context, new ElementAttributes(element.optJSONObject(AdFetchTask.ATTRIBUTES)));
        String value = ad.get(element.optString(AdFetchTask.FIELD));
        if (value != null) {
            view.setContent(value);
        }
        // Children are appended in array order; the cast means any element with children must
        // build a ViewGroup, as the box view does.
        JSONArray children = element.optJSONArray(AdFetchTask.CHILDREN);
        for (int i = 0; children != null && i < children.length(); i++) {
            ElementView child = build(root, ad, children.optJSONObject(i));
            if (child != null) {
                ((ViewGroup) view.getView()).addView(child.getView());
            }
        }
        String action = element.optString(AdFetchTask.ACTION);
        // Only the url, spa, cart and wta actions are registered; any other or missing "k" value
        // leaves the element unclickable.
        if (actions.containsKey(action)) {
            String actionValue = ad.get(element.optString(AdFetchTask.ACTION_FIELD));
            View popup = null;
            // The why-this-ad popup is built now from the "u" field's text and stored in the click
            // data; AdRootView removes it on the next touch.
            if (AdFetchTask.ACTION_WTA.equals(action)) {
                TextView text = new TextView(context);
                text.setText(actionValue);
                text.setBackgroundColor(Color.LTGRAY);
                text.setPadding(16, 16, 16, 16);
                text.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                popup = text;
            }
            clickBehavior.attach(view, new ClickData(ad, root, actionValue, actions.get(action), popup));
        }
        return view;
    }
}
