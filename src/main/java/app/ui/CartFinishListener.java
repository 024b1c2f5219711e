package app.ui;

import android.app.Dialog;
import android.view.View;

import com.evlenex.controlpointasi.view.YourCartCartActivity;

/*
Simple listener used by dialogs in YourCartCartActivity
Finishes the activity and closes the current dialog
 */
public class CartFinishListener implements View.OnClickListener {
  /** Reference to our {@link YourCartCartActivity}.*/
  public final YourCartCartActivity activity;

  /** Dialog instance that contains the listener.*/
  public final Dialog dialog;

  public CartFinishListener(YourCartCartActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
    dialog.cancel();
  }
}
