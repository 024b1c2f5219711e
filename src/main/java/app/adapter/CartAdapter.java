/*
 * Shows the cart's scanned items as editable rows and writes every quantity change into the shared
 * list items. Each row shows a part number and a quantity; valid items also show a tick, a
 * description and a standard package quantity. The row buttons edit the list in place: delete
 * removes the entry and tells the hosting cart screen, while plus and minus step the quantity
 * within 1 to 9999. The holder gives its quantity field to CartQuantityTouchListener and
 * QuantityEditorListener. These listeners record selectedPosition and write typed quantities back
 * into the same list, so the adapter, its holders and both listeners share items and
 * selectedPosition.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.data.ScannedItemDetails;
import com.evlenex.controlpointasi.view.YourCartCartActivity;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    /**
     * onClick casts this to Activity and, on delete, to YourCartCartActivity, so the adapter must
     * be built with that activity as its context.
     */
    public Context context;
    /**
     * Only the reference passed in is stored, so removals and quantity edits made here are seen by
     * whoever owns the list.
     */
    public List<ScannedItemDetails> items;
    /**
     * Row last touched or clicked, and NO_POSITION until one is. QuantityEditorListener uses it to
     * pick the item a typed quantity belongs to.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;



    public CartAdapter(final Context context, final List<ScannedItemDetails> listItems) {
        this.context = context;
        items = listItems;
    }

    @Override
    public CartViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_part_qty, parent, false);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        // The position comes from RecyclerView and indexes straight into items, so the list and
        // the adapter's notifications must stay in step.
        ScannedItemDetails scannedItemDetails = items.get(position);

        holder.partNumberView.setText(scannedItemDetails.getPartNumber());
        // The quantity is rewritten on every bind, so a recycled holder's EditText never keeps
        // another item's digits.
        holder.quantityEditText.setText(String.valueOf(scannedItemDetails.getItemQuantity()));

        if (scannedItemDetails.getValidItem()) {
            CartViewHolder.getValidTick(holder).setVisibility(View.VISIBLE);
            CartViewHolder.getDescriptionLayout(holder).setVisibility(View.VISIBLE);
            CartViewHolder.getStdPkgQtyLayout(holder).setVisibility(View.VISIBLE);
            // A null description or a zero package quantity blanks that text view, so a recycled
            // row keeps none of the previous item's text.
            if (scannedItemDetails.getDescription() != null) {
                holder.descriptionView.setText(scannedItemDetails.getDescription());
            } else {
                holder.descriptionView.setText("");
            }
            if (scannedItemDetails.getStdPkgQty() != 0) {
                holder.stdPkgQtyView.setText(String.valueOf(scannedItemDetails.getStdPkgQty()));
            } else {
                holder.stdPkgQtyView.setText("");
            }
        } else {
            // Invalid items hide the tick and both detail layouts; their text views are left as
            // they were, since nothing shows them.
            CartViewHolder.getValidTick(holder).setVisibility(View.GONE);
            CartViewHolder.getDescriptionLayout(holder).setVisibility(View.GONE);
            CartViewHolder.getStdPkgQtyLayout(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Owning adapter, used by the touch and editor listeners.
        final CartAdapter adapter = CartAdapter.this;

        public TextView partNumberView;
        public TextView descriptionView;
        public TextView stdPkgQtyView;
        public EditText quantityEditText;
        public ImageView validTickView, plusButton, minusButton, deleteButton;
        public LinearLayout descriptionLayout, stdPkgQtyLayout;
        public RelativeLayout barcodeLayout;

        /**
         * Looks up each row view once, sends the delete, plus and minus buttons to this holder's
         * onClick, and attaches the touch and editor listeners to the quantity field.
         */
        public CartViewHolder(final View itemView) {

            super(itemView);

            partNumberView = itemView.findViewById(R.id.part_number_textview);
            descriptionView = itemView.findViewById(R.id.description_textview);
            stdPkgQtyView = itemView.findViewById(R.id.std_pkg_qty_textview);
            quantityEditText = itemView.findViewById(R.id.quantity_edittext);
            validTickView = itemView.findViewById(R.id.ivValidTick);
            deleteButton = itemView.findViewById(R.id.ivDelete);
            deleteButton.setOnClickListener(this);

            plusButton = itemView.findViewById(R.id.ivPlusButton);
            plusButton.setOnClickListener(this);

            minusButton = itemView.findViewById(R.id.ivMinusButton);
            minusButton.setOnClickListener(this);

            barcodeLayout = itemView.findViewById(R.id.rlBarcodeParentLayoutItems);
            descriptionLayout = itemView.findViewById(R.id.llDescription);
            stdPkgQtyLayout = itemView.findViewById(R.id.llStdPkgQty);

            quantityEditText.setOnTouchListener(new CartQuantityTouchListener(this));

            quantityEditText.setOnEditorActionListener(new QuantityEditorListener(this));
        }

        @Override
        public void onClick(View view) {
            // The keyboard is hidden before anything else, so it closes even when the tap is then
            // ignored.
            AppUtils.hideKeyboard((Activity) context);
            selectedPosition = getAdapterPosition();
            // A row whose removal is still pending has no position; a second tap on it does nothing.
            if (selectedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The clicked view is matched by identity against this holder's buttons; any other
            // view falls through every branch.
            if (view == deleteButton) {
                selectedPosition = getAdapterPosition();
                // The item is removed from the list before the notification, so getItemCount
                // already agrees with the one-row removal that is announced.
                items.remove(selectedPosition);
                notifyItemRangeRemoved(selectedPosition, 1);
                ((YourCartCartActivity) context).onCartItemRemoved();
            } else if (view == plusButton) {
                selectedPosition = getAdapterPosition();
                // The quantity stops at 9999: at 9998 a tap gives 9999, and at 9999 it stays and
                // the maximum message shows.
                if (items.get(selectedPosition).getItemQuantity() < 9999) {
                    items.get(selectedPosition).setItemQuantity(items.get(selectedPosition).getItemQuantity() + 1);
                } else {
                    AppUtils.showMessage(context, barcodeLayout, context.getString(R.string.errorMessageQtyMax));
                }
                // The field is rewritten in both branches, so it shows the stored quantity even if
                // other digits were typed without pressing Done.
                quantityEditText.setText(items.get(selectedPosition).getItemQuantity() + "");
            } else if (view == minusButton) {
                selectedPosition = getAdapterPosition();
                // The quantity stops at 1: at 2 a tap gives 1, and at 1 it stays and the minimum
                // message shows, so only delete removes an item.
                if (items.get(selectedPosition).getItemQuantity() > 1) {
                    items.get(selectedPosition).setItemQuantity(items.get(selectedPosition).getItemQuantity() - 1);
                } else {
                    AppUtils.showMessage(context, barcodeLayout, context.getString(R.string.errorMessageQtyMin));
                }
                quantityEditText.setText(items.get(selectedPosition).getItemQuantity() + "");
            }
        }


        /**
         * Static accessors for the holder's views; onBindViewHolder uses them to show or hide the
         * valid-item parts.
         */
        public static ImageView getValidTick(CartAdapter.CartViewHolder holder) {
            return holder.validTickView;
        }

        public static LinearLayout getDescriptionLayout(CartAdapter.CartViewHolder holder) {
            return holder.descriptionLayout;
        }

        public static LinearLayout getStdPkgQtyLayout(CartAdapter.CartViewHolder holder) {
            return holder.stdPkgQtyLayout;
        }
    }
}
