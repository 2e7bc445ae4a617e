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

    public AdLoader(RequestQueue adMessageSender, String baseUrl, String adClient, SearchAdOptions searchadoptions, SearchAdConfig searchadconfig, 
    TemplateCache templatecache, ClickTracker clicktracker, AdListener adlistener, Context context)
    {
    k = 0;
    l = 0;
    m = "";
    o = new ArrayList<>();
    p = 0;
    a = adMessageSender;
    h = baseUrl;
    g = adClient;
    i = searchadoptions;
    c = searchadconfig;
    d = templatecache;
    e = clicktracker;
    b = adlistener;
    this.f = context;
    }

    /**
     * Starting a load discards pending tasks, loaded ads, the consumed count and the server's ad
     * count; paging restarts at page 1.
     */
    public final synchronized void a(SearchAdRequest searchadrequest)
    {
        for(AdFetchTask pending : o)
            a.b(pending);
        o.clear();
        l = 1;
        j.clear();
        k = 0;
        p = 0;
        // The counter is static, so tags stay distinct across instances.
        int requestNumber = q.getAndIncrement();
        // Tag of the current loadAds call; responses carrying an older tag are ignored.
        m = new StringBuilder(14).append("SAF").append(requestNumber).toString();
        n = searchadrequest;
        f();
    }

    public final void a()
    {
        boolean failed = false;
        synchronized(this)
        {
            if(n == null)
            {
                Log.e("AdSense for Search", "loadMoreAds called before loadAds");
                failed = true;
            }
            // Rejects while enough ads are unused: 12 loaded, 3 consumed and 10 requested leaves
            // 9, so loading more is allowed.
            if(j.size() - k >= i.getNumAdsRequested())
            {
                Log.e("AdSense for Search", "loadMoreAds called before using ads previously loaded with loadAds");
                failed = true;
            }
            if(!failed)
            {
                e();
                return;
            }
        }
        if(b != null)
            b.onAdFailedToLoad(1);
    }

    private final void e()
    {
        // Beyond 10 in-flight tasks the request is dropped with no listener callback.
        if(o.size() >= 10)
        {
            Log.w("AdSense for Search", "Too many ad requests are currently in flight; dropping most recent ad request.");
            return;
        } else
        {
            l++;
            f();
            return;
        }
    }

    /**
     * Callers hold the lock and have set the request; an empty query sends nothing and calls no
     * listener.
     */
    private final void f()
    {
        if(TextUtils.isEmpty(n.getQuery()))
        {
            Log.e("AdSense for Search", "Search query cannot be empty; no ads will be loaded.");
            return;
        }
        AdFetchTask fetchTask = new AdFetchTask(a, this, d, c, i, n, h, g, m, f);
        o.add(fetchTask);
        fetchTask.a("adpage", Integer.toString(l));
        e.a(fetchTask, a);
    }

    final synchronized int b()
    {
        return j.size();
    }

    final synchronized int c()
    {
        return p;
    }

    /**
     * Returns the next unconsumed index and advances it; -1 once all loaded ads are consumed.
     */
    final synchronized int d()
    {
        if(k < j.size())
            return k++;
        return -1;
    }

    final synchronized SearchAd a(int index)
    {
        // Example: 20 loaded, index 12 and 10 requested leaves 7 after it, so a prefetch is
        // started.
        int size = j.size();
        if(index < 0 || index > size - 1)
            return null;
        // Prefetch the next page when few unused ads remain and no page is in flight.
        if(i.getPrefetch() && size - index - 1 < i.getNumAdsRequested() && o.isEmpty())
            e();
        return j.get(index);
    }

    public final void a(List<SearchAd> list, String tag, AdFetchTask fetchTask, int serverAdCount)
    {
        synchronized(this)
        {
            // Responses tagged for an older load are dropped and never reach the listener.
            if(!tag.equals(m))
                return;
            o.remove(fetchTask);
            j.addAll(list);
            // Overwritten by each response, not summed.
            p = serverAdCount;
        }
        if(b != null)
            b.onAdLoaded();
    }

    public final void a(int errorCode, String message, String tag, AdFetchTask fetchTask)
    {
        Log.e("AdSense for Search", message);
        synchronized(this)
        {
            if(!tag.equals(m))
                return;
            o.remove(fetchTask);
        }
        if(b != null)
            b.onAdFailedToLoad(errorCode);
    }

    private final RequestQueue a;
    private final ArrayList<SearchAd> j = new ArrayList<>();
    private final String g;
    private final String h;
    private final SearchAdOptions i;
    private final TemplateCache d;
    private final SearchAdConfig c;
    private final ClickTracker e;
    private final AdListener b;
    private final Context f;
    private static final AtomicInteger q = new AtomicInteger(0);
    private SearchAdRequest n;
    private int k;
    private int l;
    private String m;
    private ArrayList<AdFetchTask> o;
    private int p;

}
