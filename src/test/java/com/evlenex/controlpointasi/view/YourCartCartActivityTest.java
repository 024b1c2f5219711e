/*
 * Exercises the cart screen under Robolectric, opened the way the home screen's create-order
 * button starts it. Typed part numbers are looked up by the product service, which is started
 * before each test. typePart waits on the activity's pending lookups while idling the main looper,
 * so results reach the cart. row() lays out the list so its view holders can be read. The tests
 * cover lookup results and the checkout hand-off, quantity bounds and per-row typed quantities,
 * deletion, the clear and leave dialogs, and the search field's highlight colours.
 */
package com.evlenex.controlpointasi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.adapter.CartAdapter;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.data.ScannedItemDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import productservice.ProductService;

@RunWith(RobolectricTestRunner.class)
public class YourCartCartActivityTest {

    @Before
    public void startProductService() {
        // Part lookups go through this service, so it is started before each test.
        ProductService.ensureRunning();
    }

    /** Opens the cart as the home screen's Create order does. */
    static YourCartCartActivity openCart() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.createOrderButton.performClick();
        // This is the intent home started, so the cart receives whatever extras the create-order
        // button puts in it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(YourCartCartActivity.class, intent).setup().get();
    }

    /** Types the part number, presses Done and waits for its lookup to reach the cart. */
    static void typePart(YourCartCartActivity cart, String partNumber) throws InterruptedException {
        cart.searchField.setText(partNumber);
        // Pressing Done on the field submits the typed part number for lookup.
        cart.searchField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The loop waits at most 500 rounds of 10 ms, about 5 seconds. The sleep gives the lookup
        // time to answer, and idling the main looper runs the posted callbacks that deliver it to
        // the cart.
        for (int i = 0; i < 500 && !cart.pendingLookups.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test here rather than going on with a cart that lacks the item.
        assertTrue("the lookup answered", cart.pendingLookups.isEmpty());
    }

    static CartAdapter.CartViewHolder row(YourCartCartActivity cart, int position) {
        // Runs pending main-thread work first, so adapter updates are applied before the layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric will not lay out the list by itself. Without an exact measure and layout
        // there are no view holders, and this returns null.
        cart.itemsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cart.itemsList.layout(0, 0, 1080, 1920);
        return (CartAdapter.CartViewHolder) cart.itemsList.findViewHolderForAdapterPosition(position);
    }

    static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Found through the decor view; this throws NullPointerException when no snackbar is
        // showing.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    @Test
    public void typedPartsAreLookedUpAndGoToCheckout() throws InterruptedException {
        YourCartCartActivity cart = openCart();
        typePart(cart, "10-2450");
        typePart(cart, "99-0000");
        // The search field is expected to be empty again after each lookup.
        assertEquals("", cart.searchField.getText().toString());

        // Row 0 is the first part typed, so rows keep typing order. This part is known to the
        // service, so its description, standard package quantity, starting quantity 1 and tick all
        // show.
        CartAdapter.CartViewHolder known = row(cart, 0);
        assertEquals("10-2450", known.partNumberView.getText().toString());
        assertEquals("HEX CAP SCREW 1/4-20 X 1 ZINC", known.descriptionView.getText().toString());
        assertEquals("100", known.stdPkgQtyView.getText().toString());
        assertEquals("1", known.quantityEditText.getText().toString());
        assertEquals(View.VISIBLE, known.validTickView.getVisibility());
        // An unknown part still gets a row, but with no tick and no description area.
        CartAdapter.CartViewHolder unknown = row(cart, 1);
        assertEquals("99-0000", unknown.partNumberView.getText().toString());
        assertEquals(View.GONE, unknown.validTickView.getVisibility());
        assertEquals(View.GONE, unknown.descriptionLayout.getVisibility());

        cart.checkoutButton.performClick();
        // Checkout is started for a result, which is why results are fed back with receiveResult
        // below.
        Intent checkout = shadowOf(cart).getNextStartedActivityForResult().intent;
        // The cart hands its items over as a serializable list under ScannedItems, and the first
        // item keeps its valid flag.
        List<ScannedItemDetails> carried = (List<ScannedItemDetails>) checkout.getSerializableExtra("ScannedItems");
        assertEquals(2, carried.size());
        assertTrue(carried.get(0).getValidItem());

        // Back from checkout keeps the cart; its Create new cart empties it.
        shadowOf(cart).receiveResult(checkout, 1, new Intent().putExtra("ClearCart", ""));
        // An empty ClearCart value leaves both items in place.
        assertEquals(2, cart.scannedItems.size());
        // Only the value ClearCart empties the cart.
        shadowOf(cart).receiveResult(checkout, 1, new Intent().putExtra("ClearCart", "ClearCart"));
        assertEquals(0, cart.scannedItems.size());

        // Done on an empty field adds nothing.
        typePart(cart, " ");
        // A blank part number adds no row.
        assertEquals(0, cart.scannedItems.size());
    }

    @Test
    public void quantityStaysWithinItsBounds() throws InterruptedException {
        YourCartCartActivity cart = openCart();
        typePart(cart, "20-1180");
        CartAdapter.CartViewHolder row = row(cart, 0);

        // At quantity 1, minus keeps 1 and shows the minimum message.
        row.minusButton.performClick();
        assertEquals(1, cart.scannedItems.get(0).getItemQuantity());
        assertEquals(cart.getString(R.string.errorMessageQtyMin), snackbarText(cart));
        row.plusButton.performClick();
        assertEquals("2", row.quantityEditText.getText().toString());

        // The quantity is set on the item, not in the field, while the field still shows 2. Plus
        // leaving 9999 therefore shows that the bound check reads the item's quantity, and the
        // maximum message appears.
        cart.scannedItems.get(0).setItemQuantity(9999);
        row.plusButton.performClick();
        assertEquals(9999, cart.scannedItems.get(0).getItemQuantity());
        assertEquals(cart.getString(R.string.errorMessageQtyMax), snackbarText(cart));

        // A quantity typed in one row stays with that row, though another row's + was tapped since.
        typePart(cart, "31-0075");
        // The typed 25 is committed only on Done. Tapping plus on row 1 in between takes row 1
        // from 1 to 2 and must neither overwrite nor take row 0's typed value.
        row.quantityEditText.setText("25");
        row(cart, 1).plusButton.performClick();
        row.quantityEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(25, cart.scannedItems.get(0).getItemQuantity());
        assertEquals(2, cart.scannedItems.get(1).getItemQuantity());
        // Both 0 and a blank are rejected: the field goes back to the last valid 25 and the
        // package-quantity message shows.
        for (String typed : new String[]{"0", " "}) {
            row.quantityEditText.setText(typed);
            row.quantityEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals("25", row.quantityEditText.getText().toString());
            assertEquals(cart.getString(R.string.errorMessagePackageQuantityValid), snackbarText(cart));
        }
    }

    @Test
    public void deleteClearAndLeave() throws InterruptedException {
        YourCartCartActivity cart = openCart();
        typePart(cart, "10-2450");
        typePart(cart, "20-1180");
        typePart(cart, "31-0075");

        // A second tap while the removal is pending removes nothing more.
        CartAdapter.CartViewHolder deleted = row(cart, 1);
        // Deletes row 1 (20-1180). The second tap on the same holder is expected to remove nothing
        // more, so only one item goes and the others keep their order.
        deleted.deleteButton.performClick();
        deleted.deleteButton.performClick();
        assertEquals(2, cart.scannedItems.size());
        assertEquals("10-2450", cart.scannedItems.get(0).getPartNumber());
        assertEquals("31-0075", cart.scannedItems.get(1).getPartNumber());

        cart.clearCartButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and keeps both items.
        dialog.findViewById(R.id.tvNo).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, cart.scannedItems.size());
        cart.clearCartButton.performClick();
        // Yes empties both the item list and the adapter.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertEquals(0, cart.scannedItems.size());
        assertEquals(0, cart.itemsAdapter.getItemCount());

        // Back first asks for confirmation. The close icon dismisses the dialog without leaving,
        // and Yes finishes the activity.
        cart.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        assertFalse(cart.isFinishing());
        cart.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void typingTurnsTheSearchRedAndClearingTurnsItBack() {
        YourCartCartActivity cart = openCart();
        int blue = cart.getColor(R.color.colorMSCBlue);

        // Any typed text turns both highlight bars red and shows the clear button.
        cart.searchField.setText("10-");
        // The cast assumes each highlight background is a plain ColorDrawable.
        assertEquals(cart.getColor(R.color.colorRed), ((ColorDrawable) cart.searchHighlightTop.getBackground()).getColor());
        assertEquals(cart.getColor(R.color.colorRed), ((ColorDrawable) cart.searchHighlightBottom.getBackground()).getColor());
        assertEquals(View.VISIBLE, cart.searchClearButton.getVisibility());

        // Clearing empties the field, restores blue and hides the clear button again.
        cart.searchClearButton.performClick();
        assertEquals("", cart.searchField.getText().toString());
        assertEquals(blue, ((ColorDrawable) cart.searchHighlightTop.getBackground()).getColor());
        assertEquals(blue, ((ColorDrawable) cart.searchHighlightBottom.getBackground()).getColor());
        assertEquals(View.GONE, cart.searchClearButton.getVisibility());
    }
}
