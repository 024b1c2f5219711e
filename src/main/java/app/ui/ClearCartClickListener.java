package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evlenex.controlpointasi.view.CheckoutActivity;

/*
Dialog button listener in CheckoutActivity.
Returns a "ClearCart" result, finishes the activity and closes the dialog.
 */
public class ClearCartClickListener implements View.OnClickListener {
  /** Reference to our {@link CheckoutActivity}.*/
  public final CheckoutActivity activity;

  public final Dialog dialog;

  public ClearCartClickListener(CheckoutActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra("ClearCart", "ClearCart");
    // Result code 1 plus the "ClearCart" extra tell the caller to clear its cart.
    activity.setResult(1, returnIntent);
    activity.finish();
    // The dialog is still closed after finish so it does not outlive the activity window.
    dialog.cancel();
  }
}
