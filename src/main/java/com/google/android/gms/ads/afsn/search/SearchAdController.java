package com.google.android.gms.ads.afsn.search;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.ads.afsn.AdListener;
import com.google.android.gms.internal.skipjack.RequestQueue;
import com.google.android.gms.internal.skipjack.AdRenderer;
import com.google.android.gms.internal.skipjack.ClickTracker;
import com.google.android.gms.internal.skipjack.SearchAdConfig;
import com.google.android.gms.internal.skipjack.ErrorReporter;
import com.google.android.gms.internal.skipjack.TemplateCache;
import com.google.android.gms.internal.skipjack.AdLoader;

/**
 * Loads search ads for a query from the ad server at {@code serverUrl} and builds their views.
 * The context is the activity that shows the ads: ad clicks start the browser from it.
 */
public final class SearchAdController {
    private final AdLoader loader;
    private final AdRenderer renderer;

    public SearchAdController(Context context, String serverUrl, String adClient,
            SearchAdOptions options, AdListener listener) {
        RequestQueue queue = new RequestQueue(context, serverUrl);
        TemplateCache templates = TemplateCache.getInstance(context);
        templates.load();
        ClickTracker clickTracker = new ClickTracker();
        String version = "";
        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found.
        }
        ErrorReporter errorReporter = new ErrorReporter(context.getPackageName(), version, queue);
        loader = new AdLoader(queue, serverUrl, adClient, options, new SearchAdConfig(context), templates, clickTracker,
                listener, context);
        renderer = new AdRenderer(context, loader, templates, queue, listener, clickTracker, errorReporter);
    }

    /** Drops the loaded ads and loads the first page for the request's query. */
    public void loadAds(SearchAdRequest request) {
        loader.loadAds(request);
    }

    /** Loads the next page once the loaded ads are nearly all shown. */
    public void loadMoreAds() {
        loader.loadMoreAds();
    }

    /** The view of the next loaded ad not shown yet, or null when there is none. Main thread only. */
    public View getNextAdView() {
        return renderer.nextAdView();
    }

    /** How many ads the server holds for the current query; 0 until its first answer. */
    public int getTotalAdCount() {
        return renderer.getTotalAdCount();
    }
}
