/*
 * Checkout screen that shows the scanned items passed in by intent, collects customer details and
 * sends the order by email. onCreate binds the views and loads the item list, the saved orders,
 * the last order number and the last customer details. onClick validates the form, then opens a
 * dialog offering a quote request or a submission, handled by separate listener classes.
 * createOrder builds an OrderDetails; submitOrder copies the form into customerDetails, builds the
 * email intent, saves the customer and prepends the order to the stored JSON list before opening
 * the email chooser and the success dialog. bindViews must run before any view field is used.
 */
package com.evlenex.controlpointasi.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.google.gson.Gson;

import common.ui.text.input.InputValidator;

import app.adapter.CheckoutAdapter;
import app.host.CartHost;
import app.store.OrderStore;
import app.ui.ClearCartClickListener;
import app.ui.ReloadClickListener;
import app.ui.RetryClickListener;
import app.ui.QuotedClickListener;
import app.ui.SubmittedClickListener;
import app.ui.DismissClickListener;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.data.CustomerDetails;
import com.evlenex.controlpointasi.data.OrderDetails;
import com.evlenex.controlpointasi.data.ScannedItemDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Checkout View that displays scanned items and customer information fields to create an order
 */
public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener, CartHost {

    public ImageView customerDetailsArrow, partDetailsArrow;
    public TextView totalItemsText, backButton, confirmButton, orderNumberText;
    public EditText accountNumberEdit, accountNameEdit, firstNameEdit, lastNameEdit, emailEdit, phoneNumberEdit, shippingAddressEdit;
    public EditText cityEdit, stateEdit, zipCodeEdit, purchaseOrderEdit;
    public RelativeLayout partDetailsHeader, rootView, partDetailsLayout, customerDetailsHeader;
    public RecyclerView itemsList;
    public LinearLayout customerDetailsLayout;

    public CheckoutAdapter itemsAdapter;
    /**
     * onCreate replaces this with the intent's list or, if that is absent, a fresh empty list, so
     * it is not null after onCreate.
     */
    public ArrayList<ScannedItemDetails> scannedItems = new ArrayList<>();
    /**
     * onCreate replaces this with whatever OrderStore.loadCustomerDetails returns, and submitOrder
     * writes the form into it.
     */
    public CustomerDetails customerDetails = new CustomerDetails();

    public List<OrderDetails> orders = new ArrayList<>();
    /**
     * Number of the order being prepared: updateOrderNumber sets it to the stored last number plus
     * one, so it is "0" only until onCreate runs.
     */
    public String lastOrderNumber = "0";
    /**
     * Created during field initialisation with this activity as its context; that context field is
     * also used here to open the shared preferences file.
     */
    public OrderStore orderRepository = new OrderStore(this);

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void refresh() {
        // Setting the same adapter again makes the RecyclerView drop and rebind every row, so item
        // changes made through CartHost become visible.
        itemsList.setAdapter(itemsAdapter);
    }

    @Override
    public void onBackPressed() {
        // Leaving checkout by the back key or the back button returns result code 1 with an empty
        // "ClearCart" extra to the launching activity, then closes this screen.
        Intent intent = new Intent();
        intent.putExtra("ClearCart", "");
        setResult(1, intent);
        finish();
    }

    /**
     * creates the order base upon the type requested
     */
    public final void createOrder(String orderType) {
        // Whole seconds, from the same clock as the order list's 30-day check.
        long seconds = AppUtils.nowInSeconds();
        // The date is formatted as day, abbreviated month and four-digit year in the default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String date = sdf.format(new Date());
        // The item count is the number of list entries, not the summed quantities: three scanned
        // lines with quantities 2, 5 and 1 give "3".
        OrderDetails order = new OrderDetails(lastOrderNumber, "" + scannedItems.size(), orderType, date, seconds);
        submitOrder(order);
    }

    /*
    onClick to handle button clicks and expandable header layouts
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == confirmButton) {
            // The chain below stops at the first failing field, so only one message is shown and
            // focus moves to that field; fields are checked from top to bottom in form order.
            boolean isValidInput = true;

            if (InputValidator.isEmpty(accountNumberEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageAccountNumber));
                accountNumberEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isInvalid(accountNumberEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageAccountNumberValid));
                accountNumberEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isEmpty(accountNameEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageAccountName));
                accountNameEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isInvalid(accountNameEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageAccountNameValid));
                accountNameEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isEmpty(firstNameEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageFirstName));
                firstNameEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isInvalid(firstNameEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageFirstNameValid));
                firstNameEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isEmpty(lastNameEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageLastName));
                lastNameEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isInvalid(lastNameEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageLastNameValid));
                lastNameEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isEmpty(emailEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageEmailAddress));
                emailEdit.requestFocus();
                isValidInput = false;
            } else if(!emailEdit.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")){
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageEmailAddressValid));
                emailEdit.requestFocus();
                isValidInput = false;
            } else if( InputValidator.isInvalid(emailEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageEmailAddressValid));
                emailEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isEmpty(phoneNumberEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessagePhoneNumber));
                phoneNumberEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isEmpty(shippingAddressEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageShippingAddress));
                shippingAddressEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isInvalid(shippingAddressEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageShippingAddressValid));
                shippingAddressEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isEmpty(cityEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageCity));
                cityEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isInvalid(cityEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageCityValid));
                cityEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isEmpty(stateEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageState));
                stateEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isInvalid(stateEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageStateValid));
                stateEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isEmpty(zipCodeEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageZipCode));
                zipCodeEdit.requestFocus();
                isValidInput = false;
            } else if (InputValidator.isInvalid(zipCodeEdit)) {
                AppUtils.showMessage(this, rootView, getString(R.string.errorMessageZipCodeValid));
                zipCodeEdit.requestFocus();
                isValidInput = false;
            }
            if (isValidInput) {
                // The confirm dialog offers a quote request and an order submission; what each
                // does is left to the listener classes, which receive this activity and the
                // dialog.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_confirm_yes_no);
                TextView message = dialog.findViewById(R.id.tvMessage);
                TextView noButton = dialog.findViewById(R.id.tvNo);
                TextView yesButton = dialog.findViewById(R.id.tvYes);
                ImageView close = dialog.findViewById(R.id.ivClose);

                message.setText(getString(R.string.dialogMessageConfirmOrder));
                noButton.setText(getString(R.string.request_for_quote));
                yesButton.setText(getString(R.string.submit_order));
                noButton.setOnClickListener(new QuotedClickListener(this, dialog));
                yesButton.setOnClickListener(new SubmittedClickListener(this, dialog));
                close.setOnClickListener(new DismissClickListener(this, dialog));

                // Because the dialog is not cancelable, back presses and outside taps cannot close
                // it; only its three controls can.
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            // Each header toggles its section: showing the section turns the arrow 180 degrees,
            // and hiding it (GONE, so it takes no space) resets the arrow.
            if (view == customerDetailsHeader) {
                if (customerDetailsLayout.getVisibility() != View.VISIBLE) {
                    customerDetailsLayout.setVisibility(View.VISIBLE);
                    customerDetailsArrow.setRotation(180);
                } else {
                    customerDetailsLayout.setVisibility(View.GONE);
                    customerDetailsArrow.setRotation(0);
                }
            } else if (view == partDetailsHeader) {
                if (partDetailsLayout.getVisibility() != View.VISIBLE) {
                    partDetailsLayout.setVisibility(View.VISIBLE);
                    partDetailsArrow.setRotation(180);
                } else {
                    partDetailsLayout.setVisibility(View.GONE);
                    partDetailsArrow.setRotation(0);
                }
            }
        }
        // This runs after every click, including taps on section bodies that match no branch and
        // after a back press has already called finish.
        AppUtils.hideKeyboard(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorMSCBlue));
        setContentView(R.layout.activity_chekout);
        // bindViews must come right after setContentView, since everything below reads the view
        // fields. The intent extra read next is cast unchecked, so the caller must supply an
        // ArrayList of ScannedItemDetails under "ScannedItems".
        bindViews();

        // Initialize scanned items array from intent and populate items into recycler view with custom adapter
        scannedItems = (ArrayList<ScannedItemDetails>) getIntent().getSerializableExtra("ScannedItems");
        // With no "ScannedItems" extra the list is left without an adapter and the order has no
        // items.
        if (scannedItems != null) {
            itemsAdapter = new CheckoutAdapter(this, scannedItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            itemsList.setLayoutManager(linearLayoutManager);
            itemsList.setItemAnimator(new DefaultItemAnimator());
            itemsList.setAdapter(itemsAdapter);
        } else {
            scannedItems = new ArrayList<>();
        }

        // orders holds the saved list that submitOrder prepends to and writes back.
        orders = orderRepository.loadOrders();
        SharedPreferences preferences = orderRepository.context.getSharedPreferences("SharedPreferenceControlPointASI", Context.MODE_PRIVATE);
        // With no stored value, the default "0" makes the first order number 1. This call also
        // fills the total items text, so it must follow the scannedItems setup above.
        updateOrderNumber(preferences.getString("LastOrderNumber", "0"));

        // Pre-populate customer details from previous order if available
        customerDetails = orderRepository.loadCustomerDetails();
        // When loadCustomerDetails returns null, the fields keep what the layout gave them and
        // customerDetails stays null.
        if (customerDetails != null) {
            accountNumberEdit.setText(customerDetails.getAccountNumber());
            accountNameEdit.setText(customerDetails.getAccountName());
            firstNameEdit.setText(customerDetails.getFirstName());
            lastNameEdit.setText(customerDetails.getLastName());
            emailEdit.setText(customerDetails.getEmailAddress());
            phoneNumberEdit.setText(customerDetails.getPhoneNumber());
            shippingAddressEdit.setText(customerDetails.getShippingAddress());
            cityEdit.setText(customerDetails.getCity());
            stateEdit.setText(customerDetails.getState());
            zipCodeEdit.setText(customerDetails.getZipCode());
        }
    }

    /*
    Popdulate and initialize all views
     */
    public void bindViews() {
        confirmButton = findViewById(R.id.tvConfirm);
        backButton = findViewById(R.id.tvBack);
        itemsList = findViewById(R.id.rv_checkout_list);
        orderNumberText = findViewById(R.id.tvOrderNumberCheckout);
        totalItemsText = findViewById(R.id.tvTotalItemCheckout);

        customerDetailsHeader = findViewById(R.id.ll_customer_details_expand);
        customerDetailsLayout = findViewById(R.id.llCustomerDetails);
        partDetailsHeader = findViewById(R.id.ll_part_details_expand);
        partDetailsLayout = findViewById(R.id.rlPartDetails);
        customerDetailsArrow = findViewById(R.id.ivExpandCustomerDetails);
        partDetailsArrow = findViewById(R.id.ivExpandPartDetails);

        rootView = findViewById(R.id.rlCheckoutRootView);
        accountNumberEdit = findViewById(R.id.etAccountNumber);
        accountNameEdit = findViewById(R.id.etAccountName);
        firstNameEdit = findViewById(R.id.etFirstName);
        lastNameEdit = findViewById(R.id.etLastName);
        emailEdit = findViewById(R.id.etEmailAddress);
        phoneNumberEdit = findViewById(R.id.etPhoneNumber);
        shippingAddressEdit = findViewById(R.id.etShippingAddress);
        cityEdit = findViewById(R.id.etCity);
        stateEdit = findViewById(R.id.etState);
        zipCodeEdit = findViewById(R.id.etZipCode);
        purchaseOrderEdit = findViewById(R.id.etPurchaseOrder);

        // The section bodies are registered too, but onClick toggles only on the headers, so taps
        // on the bodies just hide the keyboard.
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        customerDetailsHeader.setOnClickListener(this);
        customerDetailsLayout.setOnClickListener(this);
        partDetailsHeader.setOnClickListener(this);
        partDetailsLayout.setOnClickListener(this);
    }

    /*
    Submit order and customer details by email
     */
    public void submitOrder(OrderDetails order) {
        /**
         * prepare order to send
         **/
        customerDetails.setAccountNumber(accountNumberEdit.getText().toString().trim());
        // Each form field is stored trimmed, replacing whatever customerDetails held, so the
        // record passed to the email and saved afterwards matches the form.
        customerDetails.setAccountName(accountNameEdit.getText().toString().trim());
        customerDetails.setFirstName(firstNameEdit.getText().toString().trim());
        customerDetails.setLastName(lastNameEdit.getText().toString().trim());
        customerDetails.setEmailAddress(emailEdit.getText().toString().trim());
        customerDetails.setPhoneNumber(phoneNumberEdit.getText().toString().trim());
        customerDetails.setShippingAddress(shippingAddressEdit.getText().toString().trim());
        customerDetails.setCity(cityEdit.getText().toString().trim());
        customerDetails.setState(stateEdit.getText().toString().trim());
        customerDetails.setZipCode(zipCodeEdit.getText().toString().trim());
        // The purchase order number is passed to the email builder but is not kept in
        // customerDetails or in the order record.
        String purchaseOrderNumber = purchaseOrderEdit.getText().toString().trim();

        try {
            // The email intent is built before anything is saved. If the try block throws
            // ActivityNotFoundException, the steps after the throw are skipped and only an error
            // message is shown.
            Intent shareIntent = orderRepository.buildOrderEmail(order, customerDetails, purchaseOrderNumber, scannedItems);
            orderRepository.saveCustomerDetails(customerDetails);

            // Store the new order first in the saved order list and remember its number
            SharedPreferences.Editor editor = orderRepository.context.getSharedPreferences("SharedPreferenceControlPointASI", Context.MODE_PRIVATE).edit();
            // Inserting at index 0 keeps the stored list newest first; the whole list is rewritten
            // as JSON under "OrderDetails" each time.
            orders.add(0, order);
            editor.putString("OrderDetails", new Gson().toJson(orders));
            // Storing this number makes the next checkout start from it plus one.
            editor.putString("LastOrderNumber", order.getOrderNumber());
            // commit writes synchronously, so the order and its number are stored before the
            // chooser opens.
            editor.commit();
            startActivity(Intent.createChooser(shareIntent, "Send Mail"));

            showSuccessDialog();
        } catch (android.content.ActivityNotFoundException ex) {
            AppUtils.showMessage(this, rootView, getString(R.string.errorMessageGmailApp));
        }
    }

    public final void updateOrderNumber(String storedLastOrderNumber) {
        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number.
        // A stored "41" gives 41, and the new number is built from 42 through
        // InputValidator.concat with an empty prefix.
        int integerOrderNumber = Integer.parseInt(storedLastOrderNumber);
        lastOrderNumber = InputValidator.concat("", integerOrderNumber + 1);
        // The displayed number goes through AppUtils.formatOrderNumber, and the totals line shows
        // the count of scanned entries.
        orderNumberText.setText(String.format(getResources().getString(R.string.order_number), AppUtils.formatOrderNumber(lastOrderNumber)));
        totalItemsText.setText(String.format(getResources().getString(R.string.total_items), scannedItems.size() + ""));
    }

    public final void showSuccessDialog() {
        // This reuses the yes/no dialog layout: "no" starts a new cart, "yes" stays in checkout,
        // and the close icon uses RetryClickListener; each listener gets this activity and the
        // dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_confirm_yes_no);
        TextView message = dialog.findViewById(R.id.tvMessage);
        TextView noButton = dialog.findViewById(R.id.tvNo);
        TextView yesButton = dialog.findViewById(R.id.tvYes);
        ImageView close = dialog.findViewById(R.id.ivClose);

        message.setText(getResources().getString(R.string.dialogMessageSuccessful));
        noButton.setText(getString(R.string.create_new_cart));
        yesButton.setText(getString(R.string.stay_in_checkout));
        noButton.setOnClickListener(new ClearCartClickListener(this, dialog));
        yesButton.setOnClickListener(new ReloadClickListener(this, dialog));
        close.setOnClickListener(new RetryClickListener(this, dialog));

        // Because the dialog is not cancelable, the user must pick one of its three controls.
        dialog.setCancelable(false);
        dialog.show();
    }
}
