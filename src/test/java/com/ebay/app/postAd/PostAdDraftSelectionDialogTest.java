/*
 * Checks PostAdDraftSelectionDialog, which offers a new ad, the saved draft and a category
 * shortcut. What it shows is read from two static stores when it opens: DraftAd's saved draft and
 * SellOneLikeThis's event ad title. reset clears both before each test. When the host activity
 * implements the dialog's Listener, the pick is reported to it and the dialog dismisses itself.
 * With a host lacking the listener, the shortcut starts the post flow instead.
 */
package com.ebay.app.postAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ebay.app.R;
import com.ebay.app.common.activities.AppActivity;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.postAd.activities.PostAdActivity;
import com.ebay.app.postAd.fragments.dialogs.PostAdDraftSelectionDialog;
import com.ebay.app.postAd.models.DraftAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostAdDraftSelectionDialogTest {

    /** A screen with a "Post ad" button that takes the choice. */
    public static class HostActivity extends AppActivity implements PostAdDraftSelectionDialog.Listener {
        /**
         * Records selections in click order; the third test compares their toString.
         */
        final List<PostAdDraftSelectionDialog.Selection> selections = new ArrayList<>();

        @Override
        public void onSelected(PostAdDraftSelectionDialog.Selection selection) {
            selections.add(selection);
        }
    }

    @Before
    public void reset() {
        DraftAd.getInstance().saveDraft(null);
        SellOneLikeThis.setEventAdTitle(null);
    }

    /**
     * Shows the dialog under tag "draft" and idles the main looper, so the show transaction
     * commits and the view exists before it is returned.
     */
    private static View show(FragmentActivity activity) {
        new PostAdDraftSelectionDialog().show(activity.getSupportFragmentManager(), "draft");
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("draft").getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Ad ad(String title) {
        Ad ad = new Ad("1");
        ad.setTitle(title);
        return ad;
    }

    @Test
    public void showsDraftAndShortcut() {
        DraftAd.getInstance().saveDraft(ad("Bike"));
        View root = show(Robolectric.buildActivity(HostActivity.class).setup().get());

        // With a draft and no event title, the event title row is hidden and the saved-draft row
        // shows the draft's title.
        assertEquals(View.GONE, root.findViewById(R.id.post_ad_draft_event_title).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.post_ad_draft_saved).getVisibility());
        assertEquals("Bike", text(root, R.id.post_ad_draft_saved_title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.post_ad_draft_shortcut).getVisibility());
        assertEquals("Post straight into a category", text(root, R.id.post_ad_draft_shortcut_text));
        ImageView icon = root.findViewById(R.id.post_ad_draft_shortcut_icon);
        // Checks the icon by the drawable resource it was created from.
        assertEquals(R.drawable.post_ad_shortcut, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void untitledDraftNoDraftAndEventTitle() {
        // A draft with an empty title shows as "Untitled draft".
        DraftAd.getInstance().saveDraft(ad(""));
        View root = show(Robolectric.buildActivity(HostActivity.class).setup().get());
        assertEquals("Untitled draft", text(root, R.id.post_ad_draft_saved_title));

        DraftAd.getInstance().saveDraft(null);
        SellOneLikeThis.setEventAdTitle("Red bike");
        // With no draft but an event title, the saved-draft row is hidden and the event title is
        // shown in its place.
        root = show(Robolectric.buildActivity(HostActivity.class).setup().get());
        assertEquals(View.GONE, root.findViewById(R.id.post_ad_draft_saved).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.post_ad_draft_event_title).getVisibility());
        assertEquals("Red bike", text(root, R.id.post_ad_draft_event_title));
    }

    @Test
    public void eachOptionReportsItsSelectionAndDismisses() {
        DraftAd.getInstance().saveDraft(ad("Bike"));
        int[] options = {R.id.post_ad_draft_new_ad, R.id.post_ad_draft_saved, R.id.post_ad_draft_shortcut};
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The same host reopens the dialog for each option; each click must dismiss it, so the tag
        // lookup returns null before the next show.
        for (int option : options) {
            show(host).findViewById(option).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(host.getSupportFragmentManager().findFragmentByTag("draft"));
        }
        assertEquals("[CREATE_NEW_AD, SAVED_DRAFT, CATEGORY_SHORTCUT]", host.selections.toString());
        // With a listener present, no option starts an activity by itself.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void shortcutWithoutListenerOpensPostFlow() {
        // A plain AppActivity does not implement the listener.
        AppActivity host = Robolectric.buildActivity(AppActivity.class).setup().get();
        show(host).findViewById(R.id.post_ad_draft_shortcut).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(host.getSupportFragmentManager().findFragmentByTag("draft"));
        assertEquals(PostAdActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
