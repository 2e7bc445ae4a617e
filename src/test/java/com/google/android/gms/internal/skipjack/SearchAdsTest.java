/*
 * End-to-end tests of the search ad library under Robolectric, against a local SearchAdServer.
 * Each test gets a new server, a plain Activity and a template cache reset as if the process had
 * restarted. Controllers report through a listener that appends event strings to a synchronized
 * list. Tests then poll with await, which idles the main looper between checks, until the expected
 * events or server requests appear. Covered here are paging, prefetch, failure codes and retries,
 * template storage, views built from templates, clicks, throttled error reports and connectivity
 * callbacks.
 */
package com.google.android.gms.internal.skipjack;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.afsn.AdListener;
import com.google.android.gms.ads.afsn.search.SearchAdController;
import com.google.android.gms.ads.afsn.search.SearchAdOptions;
import com.google.android.gms.ads.afsn.search.SearchAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchAdsTest {
    /**
     * The list is synchronized so that appends from any thread and reads from the test thread do
     * not race.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final AdListener listener = new AdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        // Events are plain strings such as "failed:2" or "spa:SKU-1:IG-1", so tests compare them
        // directly.
        @Override public void onAdFailedToLoad(int code) { events.add("failed:" + code); }
        @Override public void onAdLeftApplication() { events.add("left"); }
        @Override public void onSpaAdClicked(String sku, String igi) { events.add("spa:" + sku + ":" + igi); }
        @Override public void onSpaAddToCartClicked(String sku, String igi) { events.add("cart:" + sku + ":" + igi); }
    };
    private SearchAdServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The cache singleton lives in a static field that would otherwise keep a cache built by
        // an earlier test.
        restartTemplateCache();
        server = new SearchAdServer(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping each test's server keeps it from answering requests in later tests.
        server.stop();
    }

    @Test
    public void loadsAdsForTheQueryPagesAndStartsOverOnANewLoad() {
        SearchAdController ads = controller(server.url(), false);
        // Asking for more before any load fails synchronously with code 1, which is why no await
        // is needed.
        ads.loadMoreAds();
        assertEquals(Arrays.asList("failed:1"), events);

        ads.loadAds(new SearchAdRequest(""));
        // An empty query sends nothing and reports no event; settle waits long enough that a late
        // request would have shown up.
        settle();
        assertTrue(server.requests().isEmpty());

        ads.loadAds(new SearchAdRequest("rower"));
        await(() -> events.size() == 2);
        assertEquals("loaded", events.get(1));
        String first = adRequests().get(0);
        // num=3 comes from the page size in SearchAdOptions, and client=client-1 from the
        // controller's client id.
        for (String param : new String[] {"/ads?", "q=rower", "num=3", "adpage=1", "client=client-1"}) {
            assertTrue(first, first.contains(param));
        }
        // Asked for more while the first page's views are still untaken, the controller fails at
        // once with code 1.
        ads.loadMoreAds();
        assertEquals("failed:1", events.get(2));
        // titles takes every ready view until getNextAdView returns null, so afterwards the first
        // page is used up and the next loadMoreAds requests adpage=2.
        assertEquals(Arrays.asList("rower 1", "rower 2", "rower 3"), titles(ads));
        // The total, 15, is the server's count for the query, not the number of views loaded so
        // far.
        assertEquals(15, ads.getTotalAdCount());

        ads.loadMoreAds();
        await(() -> events.size() == 4);
        assertTrue(adRequests().get(1).contains("adpage=2"));
        assertEquals(Arrays.asList("rower 4", "rower 5", "rower 6"), titles(ads));

        ads.loadAds(new SearchAdRequest("rower"));
        // A new load drops the one before it: the total is reset to 0 at once, only one more event
        // arrives, and settle confirms no late answer for the dropped query adds to it.
        ads.loadAds(new SearchAdRequest("kask"));
        assertEquals(0, ads.getTotalAdCount());
        await(() -> events.size() == 5);
        settle();
        assertEquals(5, events.size());
        assertEquals(Arrays.asList("kask 1", "kask 2", "kask 3"), titles(ads));
        assertEquals(12, ads.getTotalAdCount());
    }

    @Test
    public void prefetchAsksForOnePageAtATime() {
        // With prefetch on, the next page is requested after the first arrives, without a
        // loadMoreAds call.
        SearchAdController ads = new SearchAdController(activity, server.url(), "client-1",
                new SearchAdOptions(3, true), listener);
        ads.loadAds(new SearchAdRequest("rower"));
        await(() -> events.size() == 1);
        assertEquals(3, titles(ads).size());
        await(() -> events.size() == 2);
        settle();
        // Exactly two ad requests after settling show that prefetch stays only one page ahead.
        assertEquals(2, adRequests().size());
        assertTrue(adRequests().get(1).contains("adpage=2"));
    }

    @Test
    public void serverErrorsBadUrlsAndDroppedConnectionsFail() {
        server.answerWith(500);
        controller(server.url(), false).loadAds(new SearchAdRequest("rower"));
        // An HTTP 500 answer fails with code 2, while a malformed URL below fails with code 1.
        await(() -> events.contains("failed:2"));

        controller("not a url", false).loadAds(new SearchAdRequest("rower"));
        await(() -> events.contains("failed:1"));

        // Clearing both lists lets the dropped-connection case be counted on its own.
        events.clear();
        server.requests().clear();
        server.answerWith(200);
        server.dropConnections(true);
        controller(server.url(), false).loadAds(new SearchAdRequest("rower"));
        await(() -> events.contains("failed:2"));
        // One run and 3 retries; the JDK's HttpURLConnection itself sends a GET twice when the
        // connection closes without an answer.
        assertEquals(8, server.requests().size());
    }

    @Test
    public void templatesAreCachedPersistedAndReloadedByVersion() throws Exception {
        controller(server.url(), false).loadAds(new SearchAdRequest("rower"));
        await(() -> events.size() == 1);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                "com.google.android.gms.ads.search.native.template_cache", 0);
        // The template is stored in SharedPreferences under its name, as JSON carrying its version
        // in "v".
        assertTrue(prefs.getString("listing", "").contains("\"v\":\"1\""));

        restartTemplateCache();
        TemplateCache templates = TemplateCache.getInstance(activity);
        // After the reset, load reads the stored templates back, restoring both the version and
        // the template body.
        templates.load();
        assertEquals("1", templates.getVersion("listing"));
        assertNotNull(templates.get("listing").getJSONObject("e"));

        // The in-memory cache still holds version 1 after the stored copy is wiped; the next load
        // is expected to leave the key absent, so the same version is not written again.
        prefs.edit().clear().commit();
        controller(server.url(), false).loadAds(new SearchAdRequest("kask"));
        await(() -> events.size() == 2);
        assertFalse(prefs.contains("listing"));
    }

    @Test
    public void adViewIsBuiltFromTheTemplate() {
        ViewGroup ad = loadAndShowFirstAd();
        // The root's first child is the vertical column; its first child is the title row, which
        // titles relies on as well.
        BoxElementView column = (BoxElementView) ad.getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, column.getOrientation());
        assertEquals(Gravity.START, column.getGravity() & Gravity.START);

        TextView title = find(ad, "rower 1");
        assertEquals(18f, title.getTextSize(), 0.01f);
        assertEquals(Color.parseColor("#1A0DAB"), title.getCurrentTextColor());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals(1, title.getMaxLines());
        // The underline spans the first 7 characters, which is the whole title "rower 1".
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 7, UnderlineSpan.class).length);

        TextView desc = find(ad, "Best rower offers, ad 1 of 15");
        StyleSpan[] bold = ((Spanned) desc.getText()).getSpans(0, desc.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(2, desc.getMaxLines());
        assertEquals(24f, find(ad, "Why this ad?").getTextSize(), 0.01f);

        BoxElementView row = (BoxElementView) column.getChildAt(1);
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.START, row.getGravity());
        ImageElementView image = (ImageElementView) row.getChildAt(0);
        RatingBarView rating = (RatingBarView) row.getChildAt(1);
        // The image is fetched in the background, so its drawable is awaited before sizes are
        // checked.
        await(() -> image.getDrawable() != null);
        assertEquals(48, image.getWidth());
        // Rating 4.5 of 5 on a 100 px bar.
        assertEquals(90, rating.getChildAt(1).getWidth());
        // Child 0 is the full 100 px bar and child 1 the filled part, 4.5 / 5 × 100 = 90 px.
        assertEquals(100, rating.getChildAt(0).getWidth());
    }

    @Test
    public void clicksOpenTheAdReportShoppingClicksAndShowWhyThisAd() {
        ViewGroup ad = loadAndShowFirstAd();
        find(ad, "rower 1").performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The click URL carries the ad id, the encoded landing page and the query.
        assertEquals("https://www.google.com/aclk?ai=rower-1&adurl=https%3A%2F%2Fshop.example%2F1&q=rower",
                browser.getDataString());
        // Opening the browser is also reported to the listener as leaving the app.
        assertTrue(events.contains("left"));

        find(ad, "Shop").performClick();
        find(ad, "Add to cart").performClick();
        assertTrue(events.containsAll(Arrays.asList("spa:SKU-1:IG-1", "cart:SKU-1:IG-1")));
        // Each of the two shopping clicks sends its own click ping for the same ad, giving two
        // matching requests.
        await(() -> server.requests().stream().filter(r -> r.equals("/click?ai=rower-1")).count() == 2);

        TextView info = find(ad, "Why this ad?");
        info.performClick();
        settle();
        TextView popup = (TextView) ((AdRootView) ad).whyThisAdView;
        assertEquals("Shown for your search: rower", popup.getText().toString());
        int[] at = new int[2];
        int[] popupAt = new int[2];
        info.getLocationInWindow(at);
        popup.getLocationInWindow(popupAt);
        // The popup opens right below the info label, with its right edge lined up with the
        // label's right edge.
        assertEquals(at[1] + info.getHeight(), popupAt[1]);
        assertEquals(at[0] + info.getWidth(), popupAt[0] + popup.getWidth());
    }

    @Test
    public void worksWithoutAListener() {
        SearchAdController ads = new SearchAdController(activity, server.url(), "client-1",
                new SearchAdOptions(3, false), null);
        // With a null listener, failures and clicks must still run without throwing.
        ads.loadMoreAds();
        ads.loadAds(new SearchAdRequest("kask"));
        await(() -> ads.getTotalAdCount() == 12);
        // Each getNextAdView call advances, so "Shop" is clicked on the first ad and "Add to cart"
        // on the second, whose ping is then awaited.
        find(ads.getNextAdView(), "Shop").performClick();
        find(ads.getNextAdView(), "Add to cart").performClick();
        await(() -> server.requests().contains("/click?ai=kask-2"));
    }

    @Test
    public void exceptionsAreReportedAtMostOnceAnHour() {
        ErrorReporter reporter = new ErrorReporter("com.ebay.gumtree.pl", "1.0", new RequestQueue(activity, server.url()));
        // The second report comes within the same hour as the first, so only the first, "boom", is
        // sent; settle makes sure no second request shows up late.
        reporter.reportException(new IllegalStateException("boom"));
        reporter.reportException(new IllegalStateException("again"));
        await(() -> !server.requests().isEmpty());
        settle();
        assertEquals(1, server.requests().size());
        String report = server.requests().get(0);
        assertTrue(report, report.startsWith("/report?") && report.contains("msg=boom"));
    }

    @Test
    public void connectivityMonitorReportsAtOnceAndOnChange() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> states = Collections.synchronizedList(new ArrayList<Boolean>());
        // The current state is reported during start, before any broadcast; Robolectric's default
        // network counts as connected here.
        ConnectivityMonitor.start(states::add, app);
        assertEquals(Arrays.asList(true), states);
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The monitor sees the change only through this broadcast, which is then awaited as a
        // second, false entry.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> states.size() == 2);
        assertEquals(false, states.get(1));
    }

    private SearchAdController controller(String url, boolean prefetch) {
        return new SearchAdController(activity, url, "client-1", new SearchAdOptions(3, prefetch), listener);
    }

    private ViewGroup loadAndShowFirstAd() {
        // Every controller built here uses pages of 3 ads.
        SearchAdController ads = controller(server.url(), false);
        ads.loadAds(new SearchAdRequest("rower"));
        await(() -> events.contains("loaded"));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Attaching the ad to a shown view gives it a real layout, so the widths and window
        // positions checked later are set.
        activity.setContentView(content);
        View ad = ads.getNextAdView();
        content.addView(ad);
        settle();
        return (ViewGroup) ad;
    }

    private List<String> adRequests() {
        // Only ad page requests are kept; click pings, image fetches and reports use other paths.
        return server.requests().stream().filter(r -> r.startsWith("/ads?")).collect(Collectors.toList());
    }

    private static List<String> titles(SearchAdController ads) {
        List<String> titles = new ArrayList<>();
        // This uses up the controller's ready views, so it can read each page only once.
        for (View ad = ads.getNextAdView(); ad != null; ad = ads.getNextAdView()) {
            TextView title = (TextView) ((ViewGroup) ((ViewGroup) ad).getChildAt(0)).getChildAt(0);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    private static TextView find(View view, String text) {
        // Depth first with exact matching; the first match wins, and null means no such text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done) {
        // The wait gives up after 10 seconds, polling every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs callbacks posted to the main thread by background
            // work, which many conditions depend on.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives late answers time to arrive. */
    private static void settle() {
        // The condition is only the clock, so the main looper keeps being idled for the whole 400
        // ms.
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
    }

    /** A new process: the template cache singleton is built again from the stored preferences. */
    private static void restartTemplateCache() throws Exception {
        // The field is looked up by name, so renaming it in TemplateCache makes this throw
        // NoSuchFieldException.
        Field instance = TemplateCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
