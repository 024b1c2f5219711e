package app.ui;

import android.app.Dialog;
import android.view.View;

import com.evlenex.controlpointasi.view.YourCartCartActivity;

/*
Listener used by dialogs in YourCartCartActivity
Calls on the activity to clear its cart, then closes the dialog
 */
public class CartClearListener implements View.OnClickListener {
  /** Reference to our {@link YourCartCartActivity}.*/
  public final YourCartCartActivity activity;

  /** Dialog instance that contains the listener.*/
  public final Dialog dialog;

  /**
   * Keeps the activity so the cart can be cleared through the static helper.
   */
  public CartClearListener(YourCartCartActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    YourCartCartActivity.clearCart(activity);
    dialog.cancel();
  }
}
