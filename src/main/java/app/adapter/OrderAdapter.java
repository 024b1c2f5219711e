/*
 * Lists orders with one row for each OrderDetails, showing its number, item total, type and date.
 * onBindViewHolder puts a colon and two spaces before each value and formats the order number
 * through AppUtils.formatOrderNumber.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.data.OrderDetails;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    public List<OrderDetails> orders;


    /**
     * Only the list reference is stored; the context argument is dropped.
     */
    public OrderAdapter(final Context context, final List<OrderDetails> listOrders) {
        orders = listOrders;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_view_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        OrderDetails orderDetails = orders.get(position);

        holder.orderNumberView.setText(":  " + AppUtils.formatOrderNumber(orderDetails.getOrderNumber()));

        // The total goes through String.valueOf, so text reaches setText and the value is never
        // read as a resource id.
        holder.totalItemsView.setText(":  ".concat(String.valueOf(orderDetails.getTotalItem())));

        holder.orderTypeView.setText(":  " + orderDetails.getOrderType());

        // The date is also turned into text with String.valueOf, whatever type getOrderDate
        // returns.
        holder.orderDateView.setText((":  ").concat(String.valueOf(orderDetails.getOrderDate())));

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView orderNumberView, totalItemsView, orderDateView, orderTypeView;


        public OrderViewHolder(final View itemView) {

            super(itemView);

            orderNumberView = itemView.findViewById(R.id.tvOrderNumberVO);
            totalItemsView = itemView.findViewById(R.id.tvTotalItemVO);
            orderTypeView = itemView.findViewById(R.id.tvOrderTypeVO);
            orderDateView = itemView.findViewById(R.id.tvOrderDateVO);

        }

        @Override
        public void onClick(View view) {

        }

    }
}
