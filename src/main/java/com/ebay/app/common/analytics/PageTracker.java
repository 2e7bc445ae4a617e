package com.ebay.app.common.analytics;

/**
 * Remembers the page the user saw last, for events that name where the user came from.
 */
public class PageTracker {
    private static String currentPage;

    public static String getCurrentPage() {
        return currentPage;
    }

    /** Called when a page view is tracked. */
    public static void setCurrentPage(String page) {
        currentPage = page;
    }
}
