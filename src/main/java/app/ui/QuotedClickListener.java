package app.ui;

import android.app.Dialog;
import android.view.View;

import com.evlenex.controlpointasi.view.CheckoutActivity;

/**
 * Dialog button listener in {@link CheckoutActivity}.
 * Creates a "Quoted" order and closes the dialog.
 */
public class QuotedClickListener implements View.OnClickListener {
  /** Reference to our {@link CheckoutActivity}.*/
  public final CheckoutActivity activity;

  /**
   * Dialog instance that contains the listener.
   */
  public final Dialog dialog;
  public QuotedClickListener(CheckoutActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * The order is created before the dialog closes; "Quoted" gets the request for quote wording.
   */
  @Override
  public void onClick(View view) {
    activity.createOrder("Quoted");
    dialog.cancel();
  }
}
