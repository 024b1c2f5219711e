package app.ui;

import android.app.Dialog;
import android.view.View;

import com.evlenex.controlpointasi.view.YourCartCartActivity;

/*
Simple listener used by dialogs in YourCartCartActivity
Closes the current dialog
 */
public class CartDismissListener implements View.OnClickListener {
  /** Dialog instance that contains the listener.*/
  public final Dialog dialog;

  /**
   * Only the dialog is kept; the activity argument is not stored.
   */
  public CartDismissListener(YourCartCartActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.cancel();
  }
}
