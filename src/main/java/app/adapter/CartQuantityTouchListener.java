/*
 * Touch listener for a cart row's quantity field: any touch shows the cursor and records that row
 * as the adapter's selectedPosition.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

public class CartQuantityTouchListener implements View.OnTouchListener {

    public final CartAdapter.CartViewHolder holder;

    public CartQuantityTouchListener(CartAdapter.CartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        holder.quantityEditText.setCursorVisible(true);
        holder.adapter.selectedPosition = holder.getAdapterPosition();
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor as usual.
        return false;
    }
}
