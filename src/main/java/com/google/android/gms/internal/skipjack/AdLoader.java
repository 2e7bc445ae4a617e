/*
 * Loads search ads page by page and hands them to callers one index at a time. loadAds cancels
 * in-flight fetches, clears the ads and starts a new tagged load at page 1. loadMoreAds and the
 * prefetch in getAd advance the page, and sendRequest builds an AdFetchTask that ClickTracker
 * queues. The fetch callbacks drop results with a stale tag; otherwise they remove the task from
 * pendingTasks, append the ads and notify the listener after releasing the lock. Fields changed
 * after construction are only touched while holding the instance monitor.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.afsn.AdListener;
import com.google.android.gms.ads.afsn.search.SearchAdOptions;
import com.google.android.gms.ads.afsn.search.SearchAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdLoader
{

    public AdLoader(RequestQueue queue, String baseUrl, String adClient, SearchAdOptions options, SearchAdConfig config, 
    TemplateCache templates, ClickTracker clickTracker, AdListener listener, Context context)
    {
    nextIndex = 0;
    page = 0;
    currentTag = "";
    pendingTasks = new ArrayList<>();
    serverAdCount = 0;
    this.queue = queue;
    this.baseUrl = baseUrl;
    this.adClient = adClient;
    this.options = options;
    this.config = config;
    this.templates = templates;
    this.clickTracker = clickTracker;
    this.listener = listener;
    this.context = context;
    }

    /**
     * Starting a load discards pending tasks, loaded ads, the consumed count and the server's ad
     * count; paging restarts at page 1.
     */
    public final synchronized void loadAds(SearchAdRequest request)
    {
        // Old tasks go to queue.cancel, and any reply that still arrives carries the old tag, so
        // the callbacks ignore it.
        for(AdFetchTask pending : pendingTasks)
            queue.cancel(pending);
        pendingTasks.clear();
        page = 1;
        ads.clear();
        nextIndex = 0;
        serverAdCount = 0;
        // requestCounter is static, so tags stay distinct across every AdLoader in the process:
        // the first load gets "SAF0" and the next "SAF1".
        int requestNumber = requestCounter.getAndIncrement();
        // Tag of the current loadAds call; responses carrying an older tag are ignored.
        currentTag = "SAF" + requestNumber;
        this.request = request;
        sendRequest();
    }

    public final void loadMoreAds()
    {
        // The checks run under the lock, but the listener gets code 1 only after the lock is
        // released.
        boolean failed = false;
        synchronized(this)
        {
            if(request == null)
            {
                Log.e("AdSense for Search", "loadMoreAds called before loadAds");
                failed = true;
            }
            // Refuses while a full page of unused ads remains. With 5 ads, nextIndex 2 and 3
            // requested, the 3 unused ads block the call, and one more nextAdIndex lets it
            // through.
            if(ads.size() - nextIndex >= options.getNumAdsRequested())
            {
                Log.e("AdSense for Search", "loadMoreAds called before using ads previously loaded with loadAds");
                failed = true;
            }
            if(!failed)
            {
                requestNextPage();
                return;
            }
        }
        if(listener != null)
            listener.onAdFailedToLoad(1);
    }

    private final void requestNextPage()
    {
        // Past 10 in-flight tasks the request is dropped before page is advanced, so the next
        // attempt asks for the same page.
        if(pendingTasks.size() >= 10)
        {
            Log.w("AdSense for Search", "Too many ad requests are currently in flight; dropping most recent ad request.");
            return;
        } else
        {
            page++;
            sendRequest();
            return;
        }
    }

    private final void sendRequest()
    {
        // Every caller holds the lock here, and request is non-null because it is set by loadAds.
        if(TextUtils.isEmpty(request.getQuery()))
        {
            Log.e("AdSense for Search", "Search query cannot be empty; no ads will be loaded.");
            return;
        }
        AdFetchTask fetchTask = new AdFetchTask(queue, this, templates, config, options, request, baseUrl, adClient, currentTag, context);
        // The task is registered before queueing so its callback can find and remove it, and
        // adpage is added before the send so it goes into the request.
        pendingTasks.add(fetchTask);
        fetchTask.addParameter("adpage", Integer.toString(page));
        clickTracker.send(fetchTask, queue);
    }

    final synchronized int getAdCount()
    {
        return ads.size();
    }

    final synchronized int getServerAdCount()
    {
        return serverAdCount;
    }

    final synchronized int nextAdIndex()
    {
        // Hands out each loaded index once, in order, and returns -1 once every loaded ad has been
        // handed out.
        if(nextIndex < ads.size())
            return nextIndex++;
        return -1;
    }

    final synchronized SearchAd getAd(int index)
    {
        int size = ads.size();
        // An out-of-range index gives null without prefetching. With 10 ads and 3 requested per
        // page, getAd(7) leaves 10-7-1 = 2 ads after it, fewer than 3, so a page is fetched if
        // none is pending.
        if(index < 0 || index > size - 1)
            return null;
        // Prefetch the next page when few unused ads remain and no page is in flight.
        if(options.getPrefetch() && size - index - 1 < options.getNumAdsRequested() && pendingTasks.isEmpty())
            requestNextPage();
        return ads.get(index);
    }

    public final void onAdsLoaded(List<SearchAd> list, String tag, AdFetchTask fetchTask, int serverAdCount)
    {
        synchronized(this)
        {
            // Stale replies return here without notifying the listener.
            if(!tag.equals(currentTag))
                return;
            pendingTasks.remove(fetchTask);
            ads.addAll(list);
            // Replaced by the latest page's value, not added up.
            this.serverAdCount = serverAdCount;
        }
        if(listener != null)
            listener.onAdLoaded();
    }

    public final void onAdsFailedToLoad(int errorCode, String message, String tag, AdFetchTask fetchTask)
    {
        Log.e("AdSense for Search", message);
        synchronized(this)
        {
            if(!tag.equals(currentTag))
                return;
            pendingTasks.remove(fetchTask);
        }
        if(listener != null)
            listener.onAdFailedToLoad(errorCode);
    }

    private final RequestQueue queue;
    private final ArrayList<SearchAd> ads = new ArrayList<>();
    private final String adClient;
    private final String baseUrl;
    private final SearchAdOptions options;
    private final TemplateCache templates;
    private final SearchAdConfig config;
    private final ClickTracker clickTracker;
    private final AdListener listener;
    private final Context context;
    private static final AtomicInteger requestCounter = new AtomicInteger(0);
    private SearchAdRequest request;
    private int nextIndex;
    private int page;
    private String currentTag;
    private ArrayList<AdFetchTask> pendingTasks;
    private int serverAdCount;

}
