/*
 * Robolectric tests of the feature list on the promote screen: the prices it shows, and how
 * ticking options changes the order. Every test starts from PromoteFixture's ad, opened with a
 * MY_ADS order. Rows are found by their visible text, and neighbouring values are read by their
 * position within the same parent, so the assertions follow the rows' layout. The order is read
 * back from the list fragment after each click, and the fragment's order is checked to be the one
 * passed to the review step.
 */
package com.ebay.app.featurePurchase;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.featurePurchase.activities.PromoteActivity;
import com.ebay.app.featurePurchase.fragments.PromoteListFragment;
import com.ebay.app.featurePurchase.fragments.PromoteReviewOrderFragment;
import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.featurePurchase.repositories.PurchasableFeatureRepository;
import com.ebay.app.myAds.repositories.MyAdsRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ebay.app.featurePurchase.PromoteFixture.AD_ID;
import static com.ebay.app.featurePurchase.PromoteFixture.idle;
import static com.ebay.app.featurePurchase.PromoteFixture.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChooseFeaturesTest {
    private PromoteActivity activity;

    @Before
    public void openPromoteScreen() {
        PromoteFixture.holdAd();
        activity = PromoteFixture.open(new PurchasableItemOrder(AD_ID, FeatureConstants.SellingPoint.MY_ADS));
    }

    @Test
    public void showsTheAdsOptionsAndTheirPrices() {
        View root = root();
        one(root, "Mountain bike");
        // sibling reads the view a fixed number of positions away inside the same parent, so these
        // offsets depend on the child order of each row's layout.
        assertEquals("Posting fee", text(sibling(one(root, "5,00\u00a0zł"), -1)));
        assertEquals("9,00\u00a0zł", text(sibling(one(root, "Once off"), 4)));
        assertEquals("10,00\u00a0zł", text(sibling(one(root, "7 Days"), 3)));
        assertEquals("15,00\u00a0zł", text(sibling(one(root, "14 Days"), 3)));
        // Only the 28-day row carries the "Best value!" label; the next line checks that it
        // appears once on the whole screen.
        assertEquals("Best value!", text(sibling(one(root, "28 Days"), 2)));
        assertEquals(1, PromoteFixture.withText(root, "Best value!").size());
        // The select-all price, 34,00, is the bump-up at 9,00 plus the 28-day highlight at 25,00.
        assertEquals("34,00\u00a0zł", text(sibling(one(root, "Select all"), 1)));
        one(root, "Standard");
        one(root, "20,00\u00a0zł");

        activity.findViewById(R.id.posting_fee_info).performClick();
        assertEquals("Ads in this category need a posting fee before they go live.",
                text(dialogView("listing_fee_learn_more_dialog").findViewById(R.id.learn_more_text)));
    }

    @Test
    public void tickingSwitchingAndClearingChangeTheOrder() {
        click("Once off");
        click("7 Days");
        // Ticking once-off and then 7 Days orders the bump-up together with the 7-day highlight.
        assertEquals("[AD_BUMP_UP, AD_HIGHLIGHT 7]", ordered());
        click("14 Days");
        // Choosing 14 Days replaces the 7-day highlight, so only one highlight duration is ordered
        // at a time.
        assertEquals("[AD_BUMP_UP, AD_HIGHLIGHT 14]", ordered());
        click("Clear");
        click("Once off");
        // After Clear and a second click on Once off, nothing is left in the order.
        assertEquals("[]", ordered());

        click("Premium");
        assertEquals("PREMIUM", order().getOrderedListingTypeForAd(AD_ID).getName());

        activity.findViewById(R.id.select_all_check).performClick();
        // Select-all orders the bump-up and the 28-day highlight, and a second click empties the
        // order again.
        assertEquals("[AD_BUMP_UP, AD_HIGHLIGHT 28]", ordered());
        activity.findViewById(R.id.select_all_check).performClick();
        assertEquals("[]", ordered());

        ((View) one(root(), "Highlight:").getParent().getParent()).performClick();
        idle(activity);
        dialogView("feature_info_dialog").findViewById(R.id.dialog_button_positive).performClick();
        // Confirming the info dialog orders only the 28-day highlight.
        assertEquals("[AD_HIGHLIGHT 28]", ordered());

        PurchasableItemOrder chosen = order();
        click("Continue");
        PromoteReviewOrderFragment review = (PromoteReviewOrderFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.flow_fragment_container);
        // The review fragment receives an order equal to the one that was built on the list.
        assertEquals(chosen, review.getOrder());
        // 45,00 matches the 28-day highlight at 25,00 plus the premium listing at 20,00.
        one(root(), "Total: 45,00\u00a0zł");
    }

    @Test
    public void recycledRowOfAnAdWithoutFeeHidesTheFee() {
        MyAdsRepository.getInstance().putAd(new Ad("1002"));
        // The second ad has no features and no listing types, so its row has no posting fee to
        // show.
        PurchasableFeatureRepository.getInstance().setAdOptions("1002", Arrays.asList(), Arrays.asList());
        PurchasableItemOrder order = new PurchasableItemOrder(AD_ID, FeatureConstants.SellingPoint.MY_ADS);
        order.removeFeatureFromOrder("1002", "AD_BUMP_UP");
        activity = PromoteFixture.open(order);
        RecyclerView list = activity.findViewById(R.id.promote_list);
        RecyclerView.ViewHolder feeRow = list.findViewHolderForAdapterPosition(0);
        // Position 0 is the first ad's row, which has a posting fee, so its fee card is visible.
        assertEquals(View.VISIBLE, feeRow.itemView.findViewById(R.id.posting_fee_card).getVisibility());

        // As the list does when it recycles a row: the row that showed the fee is bound to the other ad.
        list.getAdapter().onBindViewHolder(feeRow, 1);
        assertEquals(View.GONE, feeRow.itemView.findViewById(R.id.posting_fee_card).getVisibility());
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private PurchasableItemOrder order() {
        return ((PromoteListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flow_fragment_container)).getOrder();
    }

    /**
     * Renders each ordered feature as its name plus its duration when there is one, for example
     * "AD_BUMP_UP" or "AD_HIGHLIGHT 7".
     */
    private String ordered() {
        List<String> names = new ArrayList<>();
        for (PurchasableFeature feature : order().getOrderedFeaturesForAd(AD_ID)) {
            names.add(feature.getName() + (feature.getDuration() == null ? "" : " " + feature.getDuration()));
        }
        return names.toString();
    }

    private void click(String text) {
        View view = one(root(), text);
        (view.isClickable() ? view : (View) view.getParent()).performClick();
        idle(activity);
    }

    private View dialogView(String tag) {
        // Idling first lets the dialog fragment's transaction commit and lay out before it is
        // looked up by tag.
        idle(activity);
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        assertTrue(view.isShown());
        return view;
    }

    private static View sibling(View view, int offset) {
        android.view.ViewGroup parent = (android.view.ViewGroup) view.getParent();
        // A negative offset reads a view before the given one; an offset that falls outside the
        // parent's children returns null from getChildAt.
        return parent.getChildAt(parent.indexOfChild(view) + offset);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
