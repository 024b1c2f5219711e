package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

/**
 * The app's shared helpers: the api key holder, the clock, messages, the keyboard and order numbers.
 */
public final class AppUtils {

    /**
     * The product service's api key, sent as it is by ApiKeyInterceptor; null until a lookup sets it.
     */
    public static String apiKey;

    /**
     * Now, in whole seconds since the epoch: the unit of an order's time.
     */
    public static long nowInSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Shows the message on the given view as a Snackbar.
     */
    public static void showMessage(Context context, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hides the soft keyboard from the activity's focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * An order number as shown: padded with leading zeros to five digits, so "42" gives "00042".
     */
    public static String formatOrderNumber(String orderNumber) {
        StringBuilder shown = new StringBuilder(orderNumber);
        while (shown.length() < 5) {
            shown.insert(0, '0');
        }
        return shown.toString();
    }
}
