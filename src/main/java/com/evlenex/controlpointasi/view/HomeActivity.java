/*
 * Start screen with four tap targets: start a new cart, view past orders, email support, or dial
 * the support number. onCreate binds the views and routes all their clicks to onClick, which
 * launches the matching activity or intent. The two navigation buttons are disabled while their
 * screen opens and are re-enabled in onResume.
 */
package com.evlenex.controlpointasi.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

import com.evlenex.controlpointasi.R;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout rootView;
    public LinearLayout createOrderButton, viewOrderButton;
    public TextView emailSupportText, phoneNumberText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorMSCBlue));
        setContentView(R.layout.activity_home);
        rootView = findViewById(R.id.rootView);
        createOrderButton = findViewById(R.id.llCreateOrder);
        viewOrderButton = findViewById(R.id.llViewOrder);
        emailSupportText = findViewById(R.id.tvEmailSupport);
        phoneNumberText = findViewById(R.id.tvPhoneNumber);

        createOrderButton.setOnClickListener(this);
        viewOrderButton.setOnClickListener(this);
        emailSupportText.setOnClickListener(this);
        phoneNumberText.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen re-enables the buttons that onClick disabled, so they can be
        // tapped again.
        createOrderButton.setEnabled(true);
        viewOrderButton.setEnabled(true);
    }

    /**
     * Method that takes user to option screen to send email
     */
    public void sendEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String[] to = {"support@shop.example"};

            intent.setData(Uri.parse("mailto:"));
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            // The chooser lets the user pick a mail app; when no app can handle it, the exception
            // is caught and a message is shown on rootView.
            startActivity(Intent.createChooser(intent, "Send Mail"));
        } catch (android.content.ActivityNotFoundException ex) {
            AppUtils.showMessage(this, rootView, getString(R.string.errorMessageGmailApp));
        }
    }

    /*
     * onClick Method
     * this method handles all clicks from View
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        if (view == createOrderButton) {
            // Both navigation buttons are disabled before the activity starts, so a quick second
            // tap cannot open a second screen.
            createOrderButton.setEnabled(false);
            viewOrderButton.setEnabled(false);
            intent = new Intent(this, YourCartCartActivity.class);
        } else if (view == viewOrderButton) {
            createOrderButton.setEnabled(false);
            viewOrderButton.setEnabled(false);
            intent = new Intent(this, ViewOrderActivity.class);
        } else if (view == emailSupportText) {
            sendEmail();
            // Return here because sendEmail starts its own chooser and intent is still null.
            return;
        } else if (view == phoneNumberText) {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // place the call; the scheme and the number come from string resources.
            intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(getString(R.string.telephone), getString(R.string.support_phone_number), null));
        } else {
            // Any other view leaves intent null, so return before startActivity.
            return;
        }
        startActivity(intent);
    }
}
