package app.ui;

import android.app.Dialog;
import android.view.View;

import com.evlenex.controlpointasi.view.CheckoutActivity;

/**
 * Dialog button listener in {@link CheckoutActivity}.
 *
 * <p>
 *     Updates again with the last order number and closes the dialog.
 * </p>
 */
public class RetryClickListener implements View.OnClickListener {
  /** Reference to our {@link CheckoutActivity}.*/
  public final CheckoutActivity activity;

  /** Dialog instance that contains the listener.*/
  public final Dialog dialog;

  public RetryClickListener(CheckoutActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * lastOrderNumber is read at click time, so the latest value is sent again.
   */
  @Override
  public void onClick(View view) {
    activity.updateOrderNumber(activity.lastOrderNumber);
    // Closes the dialog after the update call is made.
    dialog.cancel();
  }
}
