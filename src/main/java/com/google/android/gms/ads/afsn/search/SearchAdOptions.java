package com.google.android.gms.ads.afsn.search;

/**
 * How many ads one request asks for, and whether the next page is requested by itself when few
 * unused ads are left.
 */
public final class SearchAdOptions {
    private final int a;
    private final boolean b;

    public SearchAdOptions(int numAdsRequested, boolean prefetch) {
        this.a = numAdsRequested;
        this.b = prefetch;
    }

    public int getNumAdsRequested() {
        return a;
    }

    public boolean getPrefetch() {
        return b;
    }
}
