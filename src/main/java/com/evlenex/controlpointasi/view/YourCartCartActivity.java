/*
 * Parts enter the cart by typing a number and pressing Done, or by the barcode capture decoding
 * one, and both paths go through addPart. addPart appends a row with quantity 1, queues the row in
 * pendingLookups and starts a PartFetchTask. The answer comes back on the EventBus while the
 * activity is started: a PartServiceResult fills in the oldest pending row, and the string
 * "Invalid_Item" dequeues that row unchanged, so answers must arrive in request order. On each
 * resume the activity asks for the camera and starts the capture only once permission is granted;
 * it stops the capture on pause. showSearch pauses scanning and resetSearch resumes it, and
 * checkout hands the rows to CheckoutActivity, whose result can clear the cart.
 */
package com.evlenex.controlpointasi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.belritra.datacapture.core.internal.sdk.capture.BarcodeCapture;
import com.belritra.datacapture.core.internal.sdk.ui.LaserLineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.CartAdapter;
import app.host.OrderHost;
import app.model.PartDetails;
import app.model.PartServiceResult;
import app.network.PartFetchTask;
import app.ui.BaseCameraActivity;
import app.ui.CartCancelListener;
import app.ui.CartClearListener;
import app.ui.CartCloseListener;
import app.ui.CartDismissListener;
import app.ui.CartFinishListener;
import app.ui.CartHideListener;
import app.ui.CartSearchWatcher;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.data.ScannedItemDetails;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Cart View: parts are scanned or typed, looked up on the product service and listed with their
 * quantities until checkout
 */
public class YourCartCartActivity extends BaseCameraActivity implements View.OnClickListener, TextView.OnEditorActionListener, OrderHost {

    public EditText searchField;
    public View searchHighlightTop, searchHighlightBottom;
    public LaserLineView searchIndicator;
    public TextView searchClearButton, clearCartButton, checkoutButton;
    public FrameLayout cameraPreview;
    public RecyclerView itemsList;

    public CartAdapter itemsAdapter;
    /**
     * The cart's rows in display order; addPart and clearCart change this list and then notify
     * itemsAdapter, which was built over it in onCreate.
     */
    public ArrayList<ScannedItemDetails> scannedItems = new ArrayList<>();
    /**
     * Rows whose lookup has not answered yet, oldest first: each answer belongs to the oldest.
     */
    public ArrayDeque<ScannedItemDetails> pendingLookups = new ArrayDeque<>();
    /**
     * Created in onCreate, started in onCameraPermissionGranted and stopped in every onPause, so
     * it only runs between a granted resume and the next pause.
     */
    public BarcodeCapture capture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorMSCBlue));
        setContentView(R.layout.activity_your_cart);
        // The layout must be set before bindViews, because findViewById returns null without it,
        // and bindViews must run before itemsList is configured below.
        bindViews();

        itemsAdapter = new CartAdapter(this, scannedItems);
        itemsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        itemsList.setItemAnimator(new DefaultItemAnimator());
        itemsList.setAdapter(itemsAdapter);

        // Scanned parts are added the same way as typed ones.
        capture = new BarcodeCapture(this, cameraPreview, searchIndicator, this::addPart);
    }

    /*
    Populate and initialize all views
     */
    public void bindViews() {
        searchField = findViewById(R.id.searchField);
        searchHighlightTop = findViewById(R.id.searchHighlightTop);
        searchHighlightBottom = findViewById(R.id.searchHighlightBottom);
        searchIndicator = findViewById(R.id.searchIndicator);
        searchClearButton = findViewById(R.id.searchClearButton);
        clearCartButton = findViewById(R.id.tvClearCart);
        checkoutButton = findViewById(R.id.tvCheckout);
        cameraPreview = findViewById(R.id.flCameraPreview);
        itemsList = findViewById(R.id.rvCart);

        searchField.addTextChangedListener(new CartSearchWatcher(this));
        searchField.setOnEditorActionListener(this);
        searchClearButton.setOnClickListener(this);
        clearCartButton.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop: a lookup answer posted while the activity is
        // stopped is not delivered here, and its row stays in pendingLookups.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning does not start here; it starts in onCameraPermissionGranted, once
        // BaseCameraActivity reports the grant.
        requestCameraPermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.stop();
    }

    @Override
    public void onCameraPermissionGranted() {
        capture.start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void refresh() {
        // A full rebind, used after lookup answers because the position of the changed row is not
        // tracked.
        itemsAdapter.notifyDataSetChanged();
    }

    /**
     * Called by CartAdapter after a row is deleted.
     */
    public void onCartItemRemoved() {
        refresh();
    }

    /**
     * Adds a row with quantity 1 for the part number and looks the part up at once.
     */
    public void addPart(String partNumber) {
        ScannedItemDetails item = new ScannedItemDetails();
        item.setPartNumber(partNumber);
        item.setItemQuantity(1);
        scannedItems.add(item);
        // Queued in the same order as the task below is started, which is what lets each answer
        // take the head of the queue.
        pendingLookups.add(item);
        // The row was appended, so its position is the last index; a third part is inserted at
        // position 2.
        itemsAdapter.notifyItemInserted(scannedItems.size() - 1);
        // Returns at once; the result arrives later on the bus as onPartFound or onPartNotFound.
        new PartFetchTask().execute(1, partNumber);
    }

    /**
     * A found part makes its row valid, with its description and standard package quantity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartFound(PartServiceResult result) {
        // Takes the oldest pending row, or null when none is pending; with null, nothing is marked
        // but the list still refreshes.
        ScannedItemDetails item = pendingLookups.poll();
        // A result with a null or empty partDetails still consumes its row, which stays invalid.
        if (item != null && result.partDetails != null && !result.partDetails.isEmpty()) {
            // Only the first match is used when the service returns several.
            PartDetails part = result.partDetails.get(0);
            item.setValidItem(true);
            item.setDescription(part.as400Description);
            // The pack quantity is boxed; a null leaves the row's existing value in place.
            if (part.standardPkgQty != null) {
                item.setStdPkgQty(part.standardPkgQty);
            }
        }
        refresh();
    }

    /**
     * "Invalid_Item" leaves its row invalid: no tick and no description.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartNotFound(String message) {
        // Every String posted on the bus reaches this method; strings other than "Invalid_Item"
        // leave the queue untouched.
        if ("Invalid_Item".equals(message)) {
            pendingLookups.poll();
            refresh();
        }
    }

    /**
     * Done on the search field adds the typed part number, if any, and empties the field.
     */
    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        // Masking keeps only the action id bits, so a Done with extra IME flags still matches; for
        // any other action, returning false leaves the key to the default handling.
        if ((action & EditorInfo.IME_MASK_ACTION) != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Trimmed, so "  10-2450 " adds "10-2450"; blank input adds no row, but the field is still
        // emptied and the keyboard hidden.
        String partNumber = searchField.getText().toString().trim();
        if (!partNumber.isEmpty()) {
            addPart(partNumber);
        }
        searchField.setText("");
        AppUtils.hideKeyboard(this);
        return true;
    }

    /**
     * The user is typing: scanning pauses until the field is empty again.
     */
    public void showSearch() {
        capture.setEnabled(false);
    }

    /**
     * Puts back the normal look of the search and resumes scanning.
     */
    public void resetSearch() {
        searchHighlightTop.setBackgroundColor(getColor(R.color.colorMSCBlue));
        searchHighlightBottom.setBackgroundColor(getColor(R.color.colorMSCBlue));
        searchIndicator.setEnabledColor(Color.GREEN);
        searchIndicator.setDisabledColor(Color.DKGRAY);
        searchClearButton.setVisibility(View.GONE);
        capture.setEnabled(true);
    }

    /**
     * Empties the rows and redraws the list; onActivityResult calls it after checkout asks for a
     * new cart.
     */
    public static void clearCart(YourCartCartActivity activity) {
        activity.scannedItems.clear();
        activity.refresh();
    }

    @Override
    public void onClick(View view) {
        // The views are compared by identity with the ones bound in bindViews.
        if (view == searchClearButton) {
            searchField.setText("");
        } else if (view == clearCartButton) {
            Dialog dialog = showConfirmDialog(R.string.dialogMessageClearCart);
            dialog.findViewById(R.id.tvYes).setOnClickListener(new CartClearListener(this, dialog));
            dialog.findViewById(R.id.tvNo).setOnClickListener(new CartCancelListener(this, dialog));
            dialog.findViewById(R.id.ivClose).setOnClickListener(new CartCloseListener(this, dialog));
        } else if (view == checkoutButton) {
            Intent intent = new Intent(this, CheckoutActivity.class);
            intent.putExtra("ScannedItems", scannedItems);
            // onActivityResult checks only the result code and the extra, not this request code.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Back asks before the cart is left.
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back leaves the activity open until one of the dialog's
        // listeners acts.
        Dialog dialog = showConfirmDialog(R.string.dialogMessageLeaveCart);
        dialog.findViewById(R.id.tvYes).setOnClickListener(new CartFinishListener(this, dialog));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new CartDismissListener(this, dialog));
        dialog.findViewById(R.id.ivClose).setOnClickListener(new CartHideListener(this, dialog));
    }

    /**
     * Shows the yes/no dialog with the message; the caller sets its three listeners.
     */
    public final Dialog showConfirmDialog(int message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_confirm_yes_no);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(message);
        // Not cancelable, so back or an outside tap does not close it; only its own buttons can.
        dialog.setCancelable(false);
        // Shown before it is returned, so callers attach listeners to views that already exist.
        dialog.show();
        return dialog;
    }

    /**
     * Checkout's Create new cart returns result 1 with "ClearCart"; its Back sends "" and the cart
     * stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data can be null, for example when checkout finishes without setting a result; then, and
        // for an extra of "", the cart is kept.
        if (resultCode == 1 && data != null && "ClearCart".equals(data.getStringExtra("ClearCart"))) {
            clearCart(this);
        }
    }
}
