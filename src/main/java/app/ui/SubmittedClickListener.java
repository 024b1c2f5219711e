package app.ui;

import android.app.Dialog;
import android.view.View;

import com.evlenex.controlpointasi.view.CheckoutActivity;

/**
 * Dialog button listener in {@link CheckoutActivity}.
 *
 * <p>
 *     Creates a "Submitted" order and closes the dialog.
 * </p>
 */
public class SubmittedClickListener implements View.OnClickListener {
  /** Reference to our {@link CheckoutActivity}.*/
  public final CheckoutActivity activity;

  /**
   * Dialog instance that contains the listener.
   */
  public final Dialog dialog;
  public SubmittedClickListener(CheckoutActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * The order is created before the dialog closes; "Submitted" is the one type that gets the
   * submit wording.
   */
  @Override
  public void onClick(View view) {
    activity.createOrder("Submitted");
    dialog.cancel();
  }
}
