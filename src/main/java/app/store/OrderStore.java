/*
 * Reads and writes order and customer data in the app's private shared preferences file, and turns
 * an order into an email intent. Saved orders come back from one JSON string. Customer details
 * live under ten separate string keys, which loadCustomerDetails and saveCustomerDetails must
 * spell alike. buildOrderEmail assembles an HTML body of three sections plus a signature, converts
 * it to styled text, and packs it with recipient and subject into an ACTION_SEND intent. Every
 * method reaches preferences or resources through the Context captured at construction.
 */
package app.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;

import app.host.CartHost;
import app.host.OrderInfo;

import app.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.evlenex.controlpointasi.data.CustomerDetails;
import com.evlenex.controlpointasi.data.OrderDetails;
import com.evlenex.controlpointasi.data.ScannedItemDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the Context, so no order or customer data is cached between calls; each method reads
 * preferences afresh.
 */
public class OrderStore implements OrderInfo {
    /**
     * Taken once from the host in the constructor; every preferences lookup below goes through it.
     */
    public Context context;
    public OrderStore(CartHost ctx) {
        context = ctx.getContext();
    }

    /**
     * Returns the saved orders, or a new empty list when nothing is stored under the orders key,
     * so a missing entry yields an empty list rather than null.
     */
    public List<OrderDetails> loadOrders() {
        List<OrderDetails> orders = new ArrayList<OrderDetails>();
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferenceControlPointASI", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String ordersStr = prefs.getString("OrderDetails", null);
        if(null != ordersStr) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // OrderDetails objects instead of untyped maps.
            orders = gson.fromJson(ordersStr, new TypeToken<List<OrderDetails>>(){}.getType());
        }
        return orders;
    }

    /**
     * Builds a record from the ten customer keys; any key not yet saved reads as an empty string,
     * so on a first run every field is blank rather than null.
     */
    public CustomerDetails loadCustomerDetails() {
        String accountNumber = "";
        String accountName = "";
        String firstName = "";
        String lastName = "";
        String emailAddress = "";
        String phoneNumber = "";
        String shippingAddress = "";
        String city = "";
        String state = "";
        String zipCode = "";

        CustomerDetails customerDetails = new CustomerDetails();

        SharedPreferences prefs = context.getSharedPreferences("SharedPreferenceControlPointASI", Context.MODE_PRIVATE);

        // These keys must match the ones written in saveCustomerDetails, or saved values will not
        // be read back.
        accountNumber = prefs.getString("AccountNumber", "");
        customerDetails.setAccountNumber(accountNumber);

        accountName = prefs.getString("AccountName", "");
        customerDetails.setAccountName(accountName);

        firstName = prefs.getString("FirstName", "");
        customerDetails.setFirstName(firstName);

        lastName = prefs.getString("LastName", "");
        customerDetails.setLastName(lastName);

        emailAddress = prefs.getString("EmailAddress", "");
        customerDetails.setEmailAddress(emailAddress);

        phoneNumber = prefs.getString("PhoneNumber", "");
        customerDetails.setPhoneNumber(phoneNumber);

        shippingAddress = prefs.getString("ShippingAddress", "");
        customerDetails.setShippingAddress(shippingAddress);

        city = prefs.getString("City", "");
        customerDetails.setCity(city);

        state = prefs.getString("State", "");
        customerDetails.setState(state);

        zipCode = prefs.getString("ZipCode", "");
        customerDetails.setZipCode(zipCode);


        return customerDetails;
    }

    /**
     * Writes all ten fields in one editor batch; a null getter value acts as a removal of that
     * key, so the next load returns an empty string for it.
     */
    public void saveCustomerDetails(CustomerDetails customerDetails) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferenceControlPointASI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("AccountNumber", customerDetails.getAccountNumber());
        editor.putString("AccountName", customerDetails.getAccountName());
        editor.putString("FirstName", customerDetails.getFirstName());
        editor.putString("LastName", customerDetails.getLastName());
        editor.putString("EmailAddress", customerDetails.getEmailAddress());
        editor.putString("PhoneNumber", customerDetails.getPhoneNumber());
        editor.putString("ShippingAddress", customerDetails.getShippingAddress());
        editor.putString("City", customerDetails.getCity());
        editor.putString("State", customerDetails.getState());
        editor.putString("ZipCode", customerDetails.getZipCode());

        // commit writes synchronously and blocks the calling thread until done; its success flag
        // is discarded here.
        editor.commit();
    }

    /**
     * Builds the intent but does not start it; the body runs order heading, then customer details
     * with purchase order number, then the part table, then a signature of account name and phone.
     */
    public Intent buildOrderEmail(OrderDetails orderDetails, CustomerDetails customerDetails, String purchaseOrderNumber, List<ScannedItemDetails> scannedItems) {
        StringBuilder message = new StringBuilder();

        // Only the exact type "Submitted" gets the submit heading; any other type, such as
        // "Quoted", gets the quote heading, and the same test picks the subject prefix below.
        String orderType = orderDetails.getOrderType().equals("Submitted") ? "<p>Submit Order</p>" : "<p>Request for Quote</p>";
        message.append(orderType);

        StringBuilder messageCustomerDetails = new StringBuilder();
        messageCustomerDetails.append("-------------------------------------------------------------<br>");
        messageCustomerDetails.append("Customer Details<br>");
        messageCustomerDetails.append("-------------------------------------------------------------<br>");
        messageCustomerDetails.append("Account Number:" + "  " + customerDetails.getAccountNumber() + "<br>");
        messageCustomerDetails.append("Account Name:" + "  " + customerDetails.getAccountName() + "<br>");
        messageCustomerDetails.append("First Name:" + "  " + customerDetails.getFirstName() + "<br>");
        messageCustomerDetails.append("Last Name:" + "  " + customerDetails.getLastName() + "<br>");
        messageCustomerDetails.append("Email Address:" + "  " + customerDetails.getEmailAddress() + "<br>");
        messageCustomerDetails.append("Phone Number:" + "  " + customerDetails.getPhoneNumber() + "<br>");
        messageCustomerDetails.append("Shipping Address:" + "  " + customerDetails.getShippingAddress() + "<br>");
        messageCustomerDetails.append("City:" + "  " + customerDetails.getCity() + "<br>");
        messageCustomerDetails.append("State:" + "  " + customerDetails.getState() + "<br>");
        messageCustomerDetails.append("Zip Code:" + "  " + customerDetails.getZipCode() + "<br>");
        messageCustomerDetails.append("Purchase Order Number:" +"  " + purchaseOrderNumber + "<br>");

        message.append(messageCustomerDetails.toString());

        StringBuilder messagePartDetails = new StringBuilder();
        messagePartDetails.append("-------------------------------------------------------------<br>");
        messagePartDetails.append("Part Number & Package Quantity Details<br>");
        messagePartDetails.append("-------------------------------------------------------------<br>");
        messagePartDetails.append("Part No&emsp;-&emsp;Pkg Qty&emsp;-&emsp;Category<br>");

        // One table row per scanned item, in list order; an empty list leaves only the table
        // header and closing rule.
        for (int index = 0; index < scannedItems.size(); index++)
        {
            String partNumber = scannedItems.get(index).getPartNumber();
            int itemQuantity = scannedItems.get(index).getItemQuantity();

            // Valid items get category STK and others an empty category; for example a valid part
            // A1 with quantity 3 renders as A1 - 3 - STK with wide spaces around the dashes.
            if(scannedItems.get(index).getValidItem())
                messagePartDetails.append(partNumber + "&emsp;" + "-" + "&emsp;" + itemQuantity + "&emsp;" + "-" + "&emsp;" + "STK" + "<br>");
            else
                messagePartDetails.append(partNumber + "&emsp;" + "-" + "&emsp;" + itemQuantity + "&emsp;" + "-" + "&emsp;"  + "" + "<br>");
        }

        messagePartDetails.append("-------------------------------------------------------------<br>");

        message.append(messagePartDetails.toString());

        StringBuilder messageSignature = new StringBuilder();
        messageSignature.append("<br>Thanks,<br>" + customerDetails.getAccountName() + "<br>" + customerDetails.getPhoneNumber() + "<br>");

        message.append(messageSignature.toString());

        String[] TO = {"orders@shop.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("plain/text");

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);

        // Subject is the prefix, the formatted order number and the account; for example a
        // submitted order for account 1001 reads "CMI - Submit Order - #", then the formatted
        // number, then " - Acc# 1001".
        String orderNumber = AppUtils.formatOrderNumber(orderDetails.getOrderNumber());
        String emailSubject = orderDetails.getOrderType().equals("Submitted") ? "CMI - Submit Order - #" : "CMI - Request for Quote - #";
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject + orderNumber + " - Acc# " + customerDetails.getAccountNumber());

        // The body is converted from HTML, so &emsp; shows as a wide space and <br> as a line
        // break.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(message.toString()));

        return emailIntent;
    }
}
