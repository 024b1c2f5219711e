package common.ui.text.input;

import android.widget.EditText;

/**
 * Checks of the checkout form's fields.
 */
public final class InputValidator {

    /**
     * True when the field's trimmed text is empty.
     */
    public static boolean isEmpty(EditText field) {
        return field.getText().toString().trim().isEmpty();
    }

    /**
     * True when the field's trimmed text holds no letter or digit, as "--" or "..." do.
     */
    public static boolean isInvalid(EditText field) {
        return !field.getText().toString().trim().matches(".*[\\p{L}\\p{N}].*");
    }

    /**
     * The text followed by the number, so ("", 42) gives "42".
     */
    public static String concat(String text, int number) {
        return text + number;
    }
}
