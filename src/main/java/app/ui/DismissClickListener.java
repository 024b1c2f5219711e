package app.ui;

import android.app.Dialog;
import android.view.View;

import com.evlenex.controlpointasi.view.CheckoutActivity;

/**
 * Dialog button listener in {@link CheckoutActivity}.
 *
 * <p>
 *     Simply closes the dialog.
 * </p>
 */
public class DismissClickListener implements View.OnClickListener {
  /** Dialog instance that contains the listener.*/
  public final Dialog dialog;

  /**
   * Only the dialog is kept; the activity argument is not stored.
   */
  public DismissClickListener(CheckoutActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.cancel();
  }
}
