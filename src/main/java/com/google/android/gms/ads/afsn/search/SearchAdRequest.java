package com.google.android.gms.ads.afsn.search;

/** The search query that ads are loaded for. */
public final class SearchAdRequest {
    private final String a;

    public SearchAdRequest(String query) {
        this.a = query;
    }

    public String getQuery() {
        return a;
    }
}
