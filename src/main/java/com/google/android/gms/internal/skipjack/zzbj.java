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
public final class zzbj {
    private final Context a;
    private final zzw b;
    private final zzv c;
    private final zzbb d = new zzaj();
    private final Map<String, zzbi> e = new HashMap<>();
    private final Map<String, zzbc> f = new HashMap<>();

    public zzbj(Context context, zzw controller, zzv templates, zzaa queue, AdListener listener,
            zzbo clickTracker, zzs errorReporter) {
        a = context;
        b = controller;
        c = templates;
        e.put(zzy.TYPE_BOX, new zzao());
        e.put(zzy.TYPE_TEXT, new zzas());
        e.put(zzy.TYPE_IMAGE, new zzal());
        e.put(zzy.TYPE_RATING, new zzan());
        f.put(zzy.ACTION_URL, new zzah(listener, clickTracker, errorReporter));
        f.put(zzy.ACTION_SPA, new zzai(queue, listener, clickTracker, false));
        f.put(zzy.ACTION_CART, new zzai(queue, listener, clickTracker, true));
        f.put(zzy.ACTION_WTA, new zzak());
    }

    /** The view of the next unused ad; null when none is left or its template is unknown. */
    public final View a() {
        zzm ad = b.a(b.d());
        if (ad == null) {
            return null;
        }
        JSONObject template = c.a(ad.a);
        if (template == null) {
            Log.e("AdSense for Search", "No template for the ad: " + ad.a);
            return null;
        }
        zzbg root = new zzbg(a, ad);
        zzbf view = a(root, ad, template.optJSONObject(zzy.TEMPLATE_ROOT));
        if (view != null) {
            root.addView(view.a());
        }
        return root;
    }

    /** The number of ads the server holds for the query. */
    public final int b() {
        return b.c();
    }

    private zzbf a(zzbg root, zzm ad, JSONObject element) {
        zzbi factory = element == null ? null : e.get(element.optString(zzy.TYPE));
        if (factory == null) {
            return null;
        }
        zzbf view = factory.c(a, new zzaz(element.optJSONObject(zzy.ATTRIBUTES)));
        String value = ad.a(element.optString(zzy.FIELD));
        if (value != null) {
            view.a(value);
        }
        JSONArray children = element.optJSONArray(zzy.CHILDREN);
        for (int i = 0; children != null && i < children.length(); i++) {
            zzbf child = a(root, ad, children.optJSONObject(i));
            if (child != null) {
                ((ViewGroup) view.a()).addView(child.a());
            }
        }
        String action = element.optString(zzy.ACTION);
        if (f.containsKey(action)) {
            String actionValue = ad.a(element.optString(zzy.ACTION_FIELD));
            View popup = null;
            if (zzy.ACTION_WTA.equals(action)) {
                TextView text = new TextView(a);
                text.setText(actionValue);
                text.setBackgroundColor(Color.LTGRAY);
                text.setPadding(16, 16, 16, 16);
                text.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                popup = text;
            }
            d.a(view, new zzbe(ad, root, actionValue, f.get(action), popup));
        }
        return view;
    }
}
