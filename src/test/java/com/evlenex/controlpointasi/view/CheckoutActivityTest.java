/*
 * Robolectric tests of CheckoutActivity. Each one starts from a cart holding two typed parts, one
 * the service knows and one it does not. openCheckout presses the cart's checkout button, so
 * checkout receives the real ScannedItems extra. fill sets the ten form fields and confirm presses
 * confirm, picks a dialog button and unwraps the mail intent from the chooser. The tests cover the
 * numbering, the saved preferences, the mail text, the order in which fields are validated, the
 * prefill after a quote, folding sections and the result returned to the cart.
 */
package com.evlenex.controlpointasi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.data.OrderDetails;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import productservice.ProductService;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    YourCartCartActivity cart;

    @Before
    public void fillCart() throws InterruptedException {
        ProductService.ensureRunning();
        cart = YourCartCartActivityTest.openCart();
        // Typed rather than scanned, so no camera is needed; the first part is known to the
        // service and the second is not.
        YourCartCartActivityTest.typePart(cart, "10-2450");
        YourCartCartActivityTest.typePart(cart, "99-0000");
    }

    CheckoutActivity openCheckout() {
        cart.checkoutButton.performClick();
        Intent intent = shadowOf(cart).getNextStartedActivity();
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    static void fill(CheckoutActivity checkout, String email) {
        // The fields and values pair up by index; the fifth value is the email under test.
        EditText[] fields = {checkout.accountNumberEdit, checkout.accountNameEdit, checkout.firstNameEdit, checkout.lastNameEdit,
                checkout.emailEdit, checkout.phoneNumberEdit, checkout.shippingAddressEdit, checkout.cityEdit, checkout.stateEdit, checkout.zipCodeEdit};
        String[] values = {"A100", "Acme Tools", "Ann", "Lee", email, "555-0142", "1 Main St", "Springfield", "IL", "62701"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
    }

    /** Confirms the form and picks the dialog's button: tvNo requests a quote, tvYes submits. */
    static Intent confirm(CheckoutActivity checkout, int choice) {
        checkout.confirmButton.performClick();
        // The latest dialog is the yes/no dialog that the confirm click just opened.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        Intent chooser = shadowOf(checkout).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent itself as EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void submittedOrderIsSavedNumberedAndMailed() {
        CheckoutActivity checkout = openCheckout();
        assertEquals(2, checkout.itemsAdapter.getItemCount());
        // Numbering starts at 00001 here because each Robolectric test begins with empty shared
        // preferences.
        assertEquals("Order # 00001", checkout.orderNumberText.getText().toString());
        assertEquals("Total items: 2", checkout.totalItemsText.getText().toString());
        fill(checkout, "ann@acme.com");
        Intent mail = confirm(checkout, R.id.tvYes);

        assertEquals("orders@shop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("CMI - Submit Order - #00001 - Acc# A100", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.startsWith("Submit Order"));
        // Each part with its quantity, and STK for the part that the service knows.
        assertTrue(body, body.contains("10-2450\u2003-\u20031\u2003-\u2003STK\n99-0000\u2003-\u20031\u2003-\u2003\n"));
        SharedPreferences preferences = checkout.getSharedPreferences("SharedPreferenceControlPointASI", Context.MODE_PRIVATE);
        // Saved unpadded: "1" is stored while "00001" is shown.
        assertEquals("1", preferences.getString("LastOrderNumber", null));
        OrderDetails[] saved = new Gson().fromJson(preferences.getString("OrderDetails", null), OrderDetails[].class);
        assertEquals("1", saved[0].getOrderNumber());
        assertEquals("Submitted", saved[0].getOrderType());

        // The success dialog's Create new cart returns to an empty cart.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        assertTrue(checkout.isFinishing());
        // The result is handed back by hand, matched to the cart's pending request, since
        // separately built activities do not pass results to each other.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        assertEquals(0, cart.scannedItems.size());
    }

    @Test
    public void firstFailingFieldIsReported() {
        CheckoutActivity checkout = openCheckout();
        checkout.confirmButton.performClick();
        // With an empty form, the account number is the first check to fail, and that field takes
        // the focus.
        assertEquals(checkout.getString(R.string.errorMessageAccountNumber), YourCartCartActivityTest.snackbarText(checkout));
        assertTrue(checkout.accountNumberEdit.hasFocus());

        fill(checkout, "ann@acme");
        checkout.confirmButton.performClick();
        // "ann@acme" is rejected with the email message, which shows that every field before the
        // email passed.
        assertEquals(checkout.getString(R.string.errorMessageEmailAddressValid), YourCartCartActivityTest.snackbarText(checkout));
        assertTrue(checkout.emailEdit.hasFocus());
        // A failed check opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // A domain with a subdomain, digits, a hyphen and capitals is a valid address.
        checkout.emailEdit.setText("ann@Mail.acme-2.com");
        checkout.confirmButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutScannedItemsTheScreenShowsNone() {
        // Built without an intent, so there is no ScannedItems extra and the screen shows zero
        // items.
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        assertEquals("Total items: 0", checkout.totalItemsText.getText().toString());
    }

    @Test
    public void quoteThenStayPrefillsAndNumbersTheNext() {
        CheckoutActivity checkout = openCheckout();
        fill(checkout, "ann@acme.com");
        Intent mail = confirm(checkout, R.id.tvNo);
        assertEquals("CMI - Request for Quote - #00001 - Acc# A100", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Staying after a quote advances the shown number to 00002; a new checkout also shows
        // 00002 and prefills the fields from what was saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertEquals("Order # 00002", checkout.orderNumberText.getText().toString());

        CheckoutActivity next = openCheckout();
        assertEquals("Order # 00002", next.orderNumberText.getText().toString());
        assertEquals("A100", next.accountNumberEdit.getText().toString());
        assertEquals("62701", next.zipCodeEdit.getText().toString());
    }

    @Test
    public void sectionsFoldAndBackReturnsToTheCart() {
        CheckoutActivity checkout = openCheckout();
        checkout.customerDetailsHeader.performClick();
        assertEquals(View.GONE, checkout.customerDetailsLayout.getVisibility());
        checkout.customerDetailsHeader.performClick();
        assertEquals(View.VISIBLE, checkout.customerDetailsLayout.getVisibility());
        checkout.partDetailsHeader.performClick();
        assertEquals(View.GONE, checkout.partDetailsLayout.getVisibility());

        checkout.backButton.performClick();
        assertTrue(checkout.isFinishing());
        // Back returns result 1 with an empty ClearCart extra, which onActivityResult in the cart
        // treats as "keep the rows".
        assertEquals(1, shadowOf(checkout).getResultCode());
        assertEquals("", shadowOf(checkout).getResultIntent().getStringExtra("ClearCart"));
    }
}
