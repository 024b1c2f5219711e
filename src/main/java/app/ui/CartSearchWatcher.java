/*
 * Switches the cart screen between its normal and search looks as the user types. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package app.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.view.YourCartCartActivity;

/**
 * Simple watcher for the search field of {@link YourCartCartActivity}
 */
public class CartSearchWatcher implements TextWatcher {
  public final YourCartCartActivity activity;

  public CartSearchWatcher(YourCartCartActivity activity) {
    this.activity = activity;
  }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Reads the activity's searchField rather than s and trims it, so input of only spaces counts
     * as empty and calls resetSearch.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Empty field resets the screen; otherwise switch to the red search look
        if(activity.searchField.getText().toString().trim().length() == 0)
        {
            activity.resetSearch();
        }
        else {
            activity.showSearch();
            // This styling runs again on every change while text remains, and showSearch is always
            // called before the colors and clear button are set.
            activity.searchHighlightTop.setBackgroundColor(activity.getColor(R.color.colorRed));
            activity.searchHighlightBottom.setBackgroundColor(activity.getColor(R.color.colorRed));
            activity.searchIndicator.setDisabledColor(Color.RED);
            activity.searchIndicator.setEnabledColor(Color.RED);
            activity.searchClearButton.setVisibility(View.VISIBLE);
        }
    }
}
