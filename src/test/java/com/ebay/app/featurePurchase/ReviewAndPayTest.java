/*
 * Robolectric tests of the review-and-pay step of the promote flow: the card dialog's field
 * checks, choosing and changing the payment method, the billing address, and placing the order.
 * Before each test, PaymentService is set to refuse payment and to accept three credit-card types,
 * recorded tracker hits are cleared, and the screen opens on an order with a bump-up and a 28-day
 * highlight, which goes straight to the review fragment. Fields are filled by focusing and then
 * setting text, and leaving a field is simulated by moving focus to another field, which makes the
 * dialog check that field. The order placement tests read the result from the last tracker hit.
 */
package com.ebay.app.featurePurchase;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;
import com.ebay.app.featurePurchase.activities.PromoteActivity;
import com.ebay.app.featurePurchase.adapters.PaymentMethodAdapter;
import com.ebay.app.featurePurchase.fragments.PromoteReviewOrderFragment;
import com.ebay.app.featurePurchase.models.CreditCardPaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.featurePurchase.payments.PaymentService;
import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static com.ebay.app.featurePurchase.PromoteFixture.AD_ID;
import static com.ebay.app.featurePurchase.PromoteFixture.feature;
import static com.ebay.app.featurePurchase.PromoteFixture.idle;
import static com.ebay.app.featurePurchase.PromoteFixture.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReviewAndPayTest {
    private PromoteActivity activity;
    private PromoteReviewOrderFragment review;

    @Before
    public void openReviewScreen() {
        PromoteFixture.holdAd();
        // Payment starts out refused, so placing an order fails until a test calls setPaid(true).
        PaymentService.getInstance().setPaid(false);
        // The three accepted card types are the ones named in the "not accepted" message further
        // down.
        PaymentService.getInstance().setPaymentMethods(Arrays.asList(new PaymentMethod("VISA", "CREDIT_CARD"),
                new PaymentMethod("MASTERCARD", "CREDIT_CARD"), new PaymentMethod("AMEX", "CREDIT_CARD")));
        Tracker.getInstance().clear();
        PurchasableItemOrder order = new PurchasableItemOrder(AD_ID, FeatureConstants.SellingPoint.MY_ADS);
        order.addFeatureToOrder(AD_ID, feature("AD_BUMP_UP", "Bump up", null, "9.00"));
        order.addFeatureToOrder(AD_ID, feature("AD_HIGHLIGHT", "Highlight", "28", "25.00"));
        activity = PromoteFixture.open(order);
        // An order that already carries features opens on the review fragment, so the review is
        // read from the flow container.
        review = (PromoteReviewOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flow_fragment_container);
    }

    @Test
    public void cardDialogChecksEachField() {
        // 34,00 is the bump-up at 9,00 plus the 28-day highlight at 25,00.
        one(root(), "Total: 34,00\u00a0zł");
        one(root(), "Add payment info").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // A name made only of whitespace counts as empty.
        type(dialog, R.id.credit_card_name, " ");
        assertEquals("Required", error(dialog, R.id.credit_card_name));
        // This number is expected to be rejected with a message that lists all three accepted card
        // types.
        type(dialog, R.id.credit_card_number, "6011111111111117");
        assertEquals("Card not accepted. Please use one of these cards: Visa, MasterCard or American Express.",
                error(dialog, R.id.credit_card_number));

        type(dialog, R.id.credit_card_expiration_date, "3/25");
        // Moving focus away is what makes the dialog rewrite the expiry into a two-digit month and
        // four-digit year and then check it.
        leave(dialog, R.id.credit_card_expiration_date);
        assertEquals("03/2025", field(dialog, R.id.credit_card_expiration_date).getText().toString());
        assertEquals("Expired", error(dialog, R.id.credit_card_expiration_date));

        type(dialog, R.id.credit_card_number, "378282246310005");
        type(dialog, R.id.credit_card_security_code, "123");
        leave(dialog, R.id.credit_card_security_code);
        // Once the last number is entered, the security-code label asks for 4 digits and the
        // 3-digit code from the previous line is rejected.
        assertEquals("Security code (4 digits)", ((TextView) dialog.findViewById(R.id.credit_card_security_code_label)).getText());
        assertEquals("4 digits", error(dialog, R.id.credit_card_security_code));
        type(dialog, R.id.credit_card_security_code, "1234");
        type(dialog, R.id.credit_card_name, "Jan Kowalski");
        type(dialog, R.id.credit_card_expiration_date, "13/30");
        leave(dialog, R.id.credit_card_expiration_date);
        // Month 13 is outside the valid range, so the expiry is rejected with the expected format
        // as its error.
        assertEquals("MM/YYYY", error(dialog, R.id.credit_card_expiration_date));
        assertFalse(dialog.findViewById(R.id.credit_card_save_button).isEnabled());
        type(dialog, R.id.credit_card_expiration_date, "12/2030");
        // Save is enabled only while every field passes its check; fixing the expiry is the last
        // change needed here.
        assertTrue(dialog.findViewById(R.id.credit_card_save_button).isEnabled());
        // Changing only the last digit of an accepted number makes it invalid again and disables
        // save.
        type(dialog, R.id.credit_card_number, "378282246310006");
        assertFalse(dialog.findViewById(R.id.credit_card_save_button).isEnabled());
    }

    @Test
    public void unsupportedCardWithOneOrNoAcceptedType() {
        // With one accepted type the message names that type, and with an empty method list the
        // number is just "Invalid".
        for (String expected : new String[] {"Card not accepted. Please use a Visa card.", "Invalid"}) {
            PaymentService.getInstance().setPaymentMethods(expected.equals("Invalid")
                    ? Arrays.asList() : Arrays.asList(new PaymentMethod("VISA", "CREDIT_CARD")));
            one(root(), "Add payment info").performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            type(dialog, R.id.credit_card_number, "5555555555554444");
            assertEquals(expected, error(dialog, R.id.credit_card_number));
            // Cancelling closes the dialog, so the next pass opens a fresh one.
            dialog.findViewById(R.id.credit_card_cancel_button).performClick();
        }
    }

    @Test
    public void addChangeBillAndPlaceTheOrder() {
        one(root(), "Add payment info").performClick();
        addCard("4111111111111111");
        assertEquals("VISA", review.getOrder().getPaymentMethod().getName());
        // A saved card is shown by its brand and its last four digits.
        one(root(), "Visa \u2022\u2022\u2022\u2022 1111");
        one(root(), "Place order 34,00\u00a0zł");

        ((View) one(root(), "Change").getParent()).performClick();
        ((View) one(dialogRoot(), "Add a new card").getParent()).performClick();
        addCard("5555555555554444");
        one(root(), "MasterCard \u2022\u2022\u2022\u2022 4444");
        ((View) one(root(), "Change").getParent()).performClick();
        View chooser = dialogRoot();
        // The chooser ticks only the method currently in the order, which is the card added last.
        assertEquals(View.GONE, tick(one(chooser, "Visa \u2022\u2022\u2022\u2022 1111")));
        assertEquals(View.VISIBLE, tick(one(chooser, "MasterCard \u2022\u2022\u2022\u2022 4444")));
        ((View) one(chooser, "Visa \u2022\u2022\u2022\u2022 1111").getParent()).performClick();
        idle(activity);
        assertEquals("1111", ((CreditCardPaymentMethod) review.getOrder().getPaymentMethod()).getCardNumber().substring(15));

        one(root(), "Add billing address").performClick();
        Dialog billing = ShadowDialog.getLatestDialog();
        type(billing, R.id.billing_address_name, "Jan Kowalski");
        type(billing, R.id.billing_address_street, "Prosta 1");
        type(billing, R.id.billing_address_city, "Warszawa");
        type(billing, R.id.billing_address_postal_code, "00-001");
        type(billing, R.id.billing_address_country, "Polska");
        billing.findViewById(R.id.billing_address_save).performClick();
        idle(activity);
        // The address is shown on four lines: name, street, postal code with city, and country.
        one(root(), "Jan Kowalski\nProsta 1\n00-001 Warszawa\nPolska");
        assertEquals("Warszawa", review.getOrder().getBillingAddress().getCity());

        one(root(), "Place order 34,00\u00a0zł").performClick();
        Map<String, String> fail = lastHit();
        assertEquals("FeatureAdFail", fail.get("action"));
        // The label joins the ordered features with commas, writes the highlight with its duration
        // and unit, and appends the failure reason after a semicolon.
        assertEquals("AD_BUMP_UP,AD_HIGHLIGHT_28_day;Payment not received", fail.get("label"));
        one(root(), "Your order could not be placed: Payment not received");
        // A failed payment keeps the user on the review screen with the error shown.
        assertFalse(activity.isFinishing());

        PaymentService.getInstance().setPaid(true);
        one(root(), "Place order 34,00\u00a0zł").performClick();
        Map<String, String> success = lastHit();
        assertEquals("FeatureAdSuccess", success.get("action"));
        // A successful order is tracked with an id beginning "ORDER-", and the activity finishes.
        assertTrue(success.get("cd86").startsWith("ORDER-"));
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recycledPaymentRowShowsItsMethodAgain() {
        // PayPal has no display info here, so its row is hidden; the same row then shows Visa.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new PaymentMethodAdapter(new ArrayList<>(Arrays.asList(
                new PaymentMethod("VISA", "CREDIT_CARD"), new PaymentMethod("PAYPAL", "PAYPAL"))), null, method -> { });
        // The adapter's view type is not used here, so 0 is passed; the FrameLayout only serves as
        // the parent for inflating the row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.payment_method_label).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.payment_method_image).getVisibility());
    }

    private void addCard(String number) {
        // Fills in the card dialog that was opened last, with a valid name, expiry and security
        // code, then saves it and checks that the dialog closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.credit_card_name, "Jan Kowalski");
        type(dialog, R.id.credit_card_number, number);
        type(dialog, R.id.credit_card_expiration_date, "12/2030");
        type(dialog, R.id.credit_card_security_code, "123");
        dialog.findViewById(R.id.credit_card_save_button).performClick();
        assertFalse(dialog.isShowing());
        idle(activity);
    }

    private Map<String, String> lastHit() {
        // Reads the most recent hit; the hits are cleared in setup, so the list holds only this
        // test's hits.
        return Tracker.getInstance().getSentHits().get(Tracker.getInstance().getSentHits().size() - 1);
    }

    private View dialogRoot() {
        idle(activity);
        // Idling first makes sure the dialog opened by the preceding click is showing before its
        // views are searched.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static int tick(View label) {
        // The selected-tick view sits in the same row as the label, so it is found through the
        // label's parent.
        return ((View) label.getParent()).findViewById(R.id.payment_method_selected).getVisibility();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private static EditText field(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static void type(Dialog dialog, int id, String text) {
        // Focusing before typing matters: the dialog checks a field when the focus leaves it,
        // which leave then triggers.
        field(dialog, id).requestFocus();
        field(dialog, id).setText(text);
    }

    /** Moves the focus to the next field, as leaving a field does. */
    private static void leave(Dialog dialog, int id) {
        // Any field other than the name hands focus to the name field, while the name field hands
        // it to the number field, so focus always moves somewhere else.
        field(dialog, id == R.id.credit_card_name ? R.id.credit_card_number : R.id.credit_card_name).requestFocus();
    }

    private static String error(Dialog dialog, int id) {
        CharSequence error = field(dialog, id).getError();
        // Returns null when the field has no error set.
        return error == null ? null : error.toString();
    }
}
