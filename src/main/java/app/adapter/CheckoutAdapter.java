/*
 * Lists scanned items read-only for checkout, with one row for each item showing its part number
 * and quantity. Rows are inflated from row_item_checkout and bound straight from the list passed
 * in, so the row count follows the list's current size.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.data.ScannedItemDetails;

import java.util.List;

public class CheckoutAdapter extends RecyclerView.Adapter<CheckoutAdapter.CheckoutViewHolder> {

    public List<ScannedItemDetails> items;


    /**
     * The context argument is not kept; only the list reference is stored.
     */
    public CheckoutAdapter(final Context context, final List<ScannedItemDetails> listItems) {
        items = listItems;
    }

    @Override
    public CheckoutViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_checkout, parent, false);
        return new CheckoutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckoutViewHolder holder, final int position) {
        ScannedItemDetails scannedItemDetails = items.get(position);

        holder.partNumberView.setText(scannedItemDetails.getPartNumber());

        // String.valueOf turns the int into text; passing the int itself to setText would be read
        // as a string resource id.
        holder.quantityView.setText(String.valueOf(scannedItemDetails.getItemQuantity()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CheckoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView partNumberView, quantityView;


        public CheckoutViewHolder(final View itemView) {

            super(itemView);

            partNumberView = itemView.findViewById(R.id.tv_pn_checkout);
            quantityView = itemView.findViewById(R.id.tv_qty_checkout);

        }

        @Override
        public void onClick(View view) {

        }

    }
}
