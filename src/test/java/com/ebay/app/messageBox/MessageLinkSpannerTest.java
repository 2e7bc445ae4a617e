/*
 * Checks MessageLinkSpanner, which turns a chat message into a SpannableString with emoji aliases
 * converted and link ranges made clickable. Link ranges index the converted text, not the text as
 * sent. The link type decides the styling and what a click does. An external link opens a view
 * intent and sends no tracking hit. A search link sends a hit with the conversation's ad id and
 * opens SearchAdListActivity with parameters parsed from the URL. A phone link, and a range past
 * the end of the converted text, get no spans.
 */
package com.ebay.app.messageBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.ebay.app.common.utils.ResourceRetriever;
import com.ebay.app.messageBox.models.Conversation;
import com.ebay.app.messageBox.models.MBMessageNavigationLink;
import com.ebay.app.search.activities.SearchAdListActivity;
import com.ebay.app.search.models.SearchOrigin;
import com.ebay.app.search.models.SearchParameters;
import com.ebay.app.search.models.SearchParametersFactory;
import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessageLinkSpannerTest {
    // ":smile:" becomes one emoji of two chars, so "cars" is at 7..11, "site" at 19..23, "call" at 27..31.
    private static final String MESSAGE = ":smile: See cars or our site or call us";

    private SearchAdListActivity activity;
    private TextView textView;
    private MessageLinkSpanner spanner;

    @Before
    public void setUp() {
        // A real SearchAdListActivity hosts the clicks, so started activities can be read from its
        // shadow.
        activity = Robolectric.buildActivity(SearchAdListActivity.class).setup().get();
        textView = new TextView(activity);
        Conversation conversation = new Conversation();
        conversation.setAdId("ad-1");
        // The conversation's ad id "ad-1" later shows up in the search click's tracking hit.
        spanner = new MessageLinkSpanner(conversation, new ResourceRetriever());
        Tracker.getInstance().clear();
    }

    private static MBMessageNavigationLink link(int start, int end, String type, String parameters) {
        return new MBMessageNavigationLink(start, end, type, parameters);
    }

    @Test
    public void spansSearchAndExternalLinksAndOpensThem() {
        // These ranges index the converted text: 7..11 is "cars", 19..23 is "site" and 27..31 is
        // "call".
        SpannableString text = spanner.buildMessageSpannable(MESSAGE, Arrays.asList(
                link(7, 11, "SEARCH", "https://www.example.pl/ads?q=cars&amp;categoryId=9"),
                link(19, 23, "EXTERNAL", "https://help.example.com/site"),
                link(27, 31, "PHONE", "123")));

        // ":smile:" (7 chars) became a two-char surrogate pair, so the text shrank from 39 to 34
        // chars.
        assertEquals("\uD83D\uDE04 See cars or our site or call us", text.toString());
        ClickableSpan[] clicks = text.getSpans(0, text.length(), ClickableSpan.class);
        // Only the SEARCH and EXTERNAL links get clickable spans; the check on 27..31 below finds
        // no span of any type on the PHONE range.
        assertEquals(2, clicks.length);
        assertEquals(7, text.getSpanStart(clicks[0]));
        assertEquals(11, text.getSpanEnd(clicks[0]));
        assertEquals("site", text.subSequence(text.getSpanStart(clicks[1]), text.getSpanEnd(clicks[1])).toString());
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, colours.length);
        // colours[1] belongs to the external link, which is also the bold one.
        assertEquals(0xFF1565C0, colours[1].getForegroundColor());
        assertEquals(Typeface.BOLD, text.getSpans(19, 23, StyleSpan.class)[0].getStyle());
        assertEquals(0, text.getSpans(27, 31, Object.class).length);

        // The device has a browser for the link.
        Uri site = Uri.parse("https://help.example.com/site");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the ACTION_VIEW intent of this URI, so the click has an activity
        // to resolve to.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, site), browser);
        clicks[1].onClick(textView);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(site, opened.getData());
        // The external click sends no tracking hit.
        assertEquals(0, Tracker.getInstance().getSentHits().size());

        clicks[0].onClick(textView);
        Map<String, String> hit = Tracker.getInstance().getSentHits().get(0);
        assertEquals("BotMessageClicked", hit.get("action"));
        assertEquals("ad-1", hit.get("adId"));
        // The hit carries the conversation's ad id, plus "Yes" under the key "cd75".
        assertEquals("Yes", hit.get("cd75"));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchAdListActivity.class.getName(), search.getComponent().getClassName());
        SearchParameters parameters = search.getBundleExtra("args").getParcelable("search-parameters");
        // The "&amp;" in the link was unescaped to "&" before parsing, and the search was built
        // with SAVED_SEARCH origin, so "categoryId" reads "9".
        assertEquals(SearchParametersFactory.getInstance().createSearchParameters(
                "https://www.example.pl/ads?q=cars&categoryId=9", SearchOrigin.SAVED_SEARCH), parameters);
        assertEquals("9", parameters.getQuery().get("categoryId"));
    }

    @Test
    public void rangesBeyondConvertedTextAndSearchesWithoutQueryGiveNoSpanOrParameters() {
        // A range that fits the alias text but not the converted one (34 chars) gets no span.
        SpannableString text = spanner.buildMessageSpannable(MESSAGE, Collections.singletonList(
                link(30, 39, "SEARCH", "q=us")));
        assertEquals(0, text.getSpans(0, text.length(), Object.class).length);

        // Without a "?" the search opens with no parameters.
        spanner.handleSearchClick("SEARCH", "cars", MESSAGE, activity);
        // The search activity still starts, with an "args" bundle but no "search-parameters" in
        // it.
        assertNull(shadowOf(activity).getNextStartedActivity().getBundleExtra("args").get("search-parameters"));
    }
}
