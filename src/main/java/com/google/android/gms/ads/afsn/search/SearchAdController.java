package com.google.android.gms.ads.afsn.search;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.ads.afsn.AdListener;
import com.google.android.gms.internal.skipjack.zzaa;
import com.google.android.gms.internal.skipjack.zzbj;
import com.google.android.gms.internal.skipjack.zzbo;
import com.google.android.gms.internal.skipjack.zzr;
import com.google.android.gms.internal.skipjack.zzs;
import com.google.android.gms.internal.skipjack.zzv;
import com.google.android.gms.internal.skipjack.zzw;

/**
 * Loads search ads for a query from the ad server at {@code serverUrl} and builds their views.
 * The context is the activity that shows the ads: ad clicks start the browser from it.
 */
public final class SearchAdController {
    private final zzw a;
    private final zzbj b;

    public SearchAdController(Context context, String serverUrl, String adClient,
            SearchAdOptions options, AdListener listener) {
        zzaa queue = new zzaa(context, serverUrl);
        zzv templates = zzv.a(context);
        templates.a();
        zzbo clickTracker = new zzbo();
        String version = "";
        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found.
        }
        zzs errorReporter = new zzs(context.getPackageName(), version, queue);
        a = new zzw(queue, serverUrl, adClient, options, new zzr(context), templates, clickTracker,
                listener, context);
        b = new zzbj(context, a, templates, queue, listener, clickTracker, errorReporter);
    }

    /** Drops the loaded ads and loads the first page for the request's query. */
    public void loadAds(SearchAdRequest request) {
        a.a(request);
    }

    /** Loads the next page once the loaded ads are nearly all shown. */
    public void loadMoreAds() {
        a.a();
    }

    /** The view of the next loaded ad not shown yet, or null when there is none. Main thread only. */
    public View getNextAdView() {
        return b.a();
    }

    /** How many ads the server holds for the current query; 0 until its first answer. */
    public int getTotalAdCount() {
        return b.b();
    }
}
