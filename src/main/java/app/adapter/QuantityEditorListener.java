/*
 * Applies a quantity typed into a cart row when the keyboard's Done action fires. It records the
 * row as the adapter's selectedPosition, then writes a positive number into that item of the
 * adapter's list. An empty or non-positive entry puts the stored quantity back in the field and
 * shows the package-quantity error.
 */
package app.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppUtils;

import com.evlenex.controlpointasi.R;

public class QuantityEditorListener implements TextView.OnEditorActionListener {

    public final CartAdapter.CartViewHolder holder;

    public QuantityEditorListener(CartAdapter.CartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        // Masking with IME_MASK_ACTION keeps only the action bits, so Done is recognised even if
        // option flags come with it.
        int imeDoneCode = (action & EditorInfo.IME_MASK_ACTION);
        if (imeDoneCode == EditorInfo.IME_ACTION_DONE) {
            // The edited row, not the one last tapped elsewhere, takes the typed quantity.
            holder.adapter.selectedPosition = holder.getAdapterPosition();

            if (!holder.quantityEditText.getText().toString().trim().isEmpty()) {
                int num = Integer.parseInt(holder.quantityEditText.getText().toString().trim());
                // For example, with 5 stored, typing 12 stores and shows 12, while typing 0 shows
                // 5 again along with the error.
                if (num > 0) {
                    holder.adapter.items.get(holder.adapter.selectedPosition).setItemQuantity(num);
                    holder.quantityEditText.setText(holder.adapter.items.get(holder.adapter.selectedPosition).getItemQuantity() + "");
                } else {
                    holder.quantityEditText.setText(holder.adapter.items.get(holder.adapter.selectedPosition).getItemQuantity() + "");
                    AppUtils.showMessage(holder.adapter.context, holder.barcodeLayout, holder.adapter.context.getString(R.string.errorMessagePackageQuantityValid));
                }
            } else if (holder.quantityEditText.getText().toString().trim().isEmpty()) {
                holder.quantityEditText.setText(holder.adapter.items.get(holder.adapter.selectedPosition).getItemQuantity() + "");
                AppUtils.showMessage(holder.adapter.context, holder.barcodeLayout, holder.adapter.context.getString(R.string.errorMessagePackageQuantityValid));
            }
            // Every path returns false and leaves the action unconsumed, so TextView's default
            // Done handling, which hides the soft keyboard, still runs.
            return false;
        }
        return false;
    }
}
