/*
 * Runs the full-screen image viewer under Robolectric and checks its pager, page indicator and
 * home button. Each test opens the viewer with the intent that its start() helper sends from a
 * plain host activity, not with a hand-built intent, so the test also covers how start() packs the
 * image list and index. find() searches the view tree for the pager and the indicator.
 * shownImage() then waits for the image loaded off the main thread to reach the visible page.
 */
package com.belrevex.messageBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.belrevex.messageBox.layouts.PageIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullScreenImageActivityTest {

    static String image(String name) {
        // A missing resource makes getResource return null, so the test fails here with a
        // NullPointerException instead of later, inside the viewer.
        return FullScreenImageActivityTest.class.getResource("/images/" + name).toString();
    }

    /**
     * Searches depth-first, checking the view itself before its children in child order, and
     * returns the first match or null when none matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the viewer with the intent that start() sends from the chat screen. */
    static Activity open(List<String> urls, int index) {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenImageActivity.Companion.start(chat, urls, index);
        // The shadow only records the intent and does not launch anything, so the viewer is built
        // by hand from that recorded intent.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        return Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
    }

    /** Waits for the loader thread to hand the image of the page on screen to the main thread. */
    static ImageView shownImage(ViewPager pager) throws InterruptedException {
        // Polls up to 100 times with a 20 ms sleep between rounds, about two seconds in all, and
        // then gives up with null.
        for (int i = 0; i < 100; i++) {
            // Runs the main-looper tasks posted so far, so a bitmap that the loader thread has
            // handed over is actually set on its page.
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                // This cast assumes every pager child is an ImageView; any other child type throws
                // ClassCastException.
                ImageView page = (ImageView) pager.getChildAt(c);
                // A page counts as shown only when its left edge equals the pager's scroll offset.
                // A neighbouring page that finished loading first is therefore not picked.
                if (page.getLeft() == pager.getScrollX() && page.getDrawable() != null) {
                    return page;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void opensOnRequestedImageWithIndicatorAndHomeCloses() throws InterruptedException {
        Activity activity = open(Arrays.asList(image("red.png"), image("blue.png")), 1);
        View root = activity.findViewById(android.R.id.content);
        ViewPager pager = find(root, ViewPager.class);

        assertEquals(2, pager.getAdapter().getCount());
        // The index given to open() selects the starting page, here the second of two.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, find(root, PageIndicatorView.class).getVisibility());
        ImageView shown = shownImage(pager);
        assertNotNull(shown);
        // blue.png, the second image, is 120 wide; red.png is 160.
        assertEquals(120, shown.getDrawable().getIntrinsicWidth());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneImageHidesIndicatorAndNoExtrasGiveEmptyPager() {
        // With one image the indicator is GONE rather than visible.
        Activity single = open(new ArrayList<>(Collections.singletonList(image("red.png"))), 0);
        assertEquals(View.GONE, find(single.findViewById(android.R.id.content), PageIndicatorView.class).getVisibility());

        // Built with no intent, the viewer has no extras, yet it still creates an empty pager and
        // hides the indicator instead of failing.
        Activity bare = Robolectric.buildActivity(FullScreenImageActivity.class).setup().get();
        View root = bare.findViewById(android.R.id.content);
        assertEquals(0, find(root, ViewPager.class).getAdapter().getCount());
        assertEquals(View.GONE, find(root, PageIndicatorView.class).getVisibility());
    }
}
