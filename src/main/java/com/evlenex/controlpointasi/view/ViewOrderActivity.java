/*
 * Shows the user's saved orders. onCreate reads a JSON list from shared preferences into the
 * session store and drops orders whose age exceeds 2592000. It saves the pruned list back, then
 * either binds it to a RecyclerView through OrderAdapter or shows the empty-state text. The
 * CheckoutHost methods give the adapter a context and a way to rebind the list.
 */
package com.evlenex.controlpointasi.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderAdapter;
import app.host.CheckoutHost;
import app.store.OrderListToken;
import app.store.SessionStore;

import app.util.AppUtils;

import com.google.gson.Gson;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.data.OrderDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's host, through getContext and refresh, and as the back button's click
 * listener.
 */
public class ViewOrderActivity extends AppCompatActivity implements CheckoutHost, View.OnClickListener {
    public RecyclerView orderRecyclerView;
    public OrderAdapter orderAdapter;
    public SessionStore sessionStore;
    public TextView backView, emptyView;
    /**
     * onCreate replaces this empty list with sessionStore.orderList, which can be null.
     */
    public List<OrderDetails> orderDetailsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorMSCBlue));
        setContentView(R.layout.activity_view_order);
        // initViews must run first: it creates sessionStore, which the next line reads, and binds
        // the views used below.
        initViews();
        // Reading here and writing further down use the same preferences file name and
        // "OrderDetails" key.
        SharedPreferences sharedPreferences = sessionStore.context.getSharedPreferences("SharedPreferenceControlPointASI", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("OrderDetails", null);
        // When no orders are stored, sessionStore.orderList is left untouched rather than cleared.
        if (json != null) {
            // The token's getType() gives Gson the generic list type it needs to build
            // OrderDetails elements.
            sessionStore.orderList = gson.fromJson(json, new OrderListToken(sessionStore).getType());
        }
        List<OrderDetails> storedOrders = sessionStore.orderList;
        if (storedOrders != null && storedOrders.size() > 0) {
            // Remove expired orders and save the pruned list
            for (int i = 0; i < sessionStore.orderList.size(); i++) {
                // The age check is strict, so an order aged exactly 2592000 units is kept;
                // AppUtils.nowInSeconds() and getTimeInMilliSeconds() must use the same unit.
                if (AppUtils.nowInSeconds() - sessionStore.orderList.get(i).getTimeInMilliSeconds() > 2592000L) {
                    // Removing shifts later elements left, so i is stepped back to recheck the
                    // same index. For example, in a list of three, removing index 1 moves the old
                    // index 2 to 1, and the loop returns to 1.
                    sessionStore.orderList.remove(i);
                    i--;
                }
            }
            SharedPreferences.Editor editor = sessionStore.context.getSharedPreferences("SharedPreferenceControlPointASI", Context.MODE_PRIVATE).edit();
            // This runs only when the list was non-empty, so a list whose orders have all expired
            // is saved as an empty JSON array.
            editor.putString("OrderDetails", new Gson().toJson(sessionStore.orderList));
            // commit() writes synchronously, so the pruned list is stored before the screen is
            // filled.
            editor.commit();
        }
        // This is the same list object as sessionStore.orderList, already pruned.
        orderDetailsList = sessionStore.orderList;

        // Both a null list and an empty list fall through to the empty view.
        if (orderDetailsList != null && orderDetailsList.size() > 0) {
            orderAdapter = new OrderAdapter(ViewOrderActivity.this, orderDetailsList);
            // false keeps the first order at the top.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            orderRecyclerView.setLayoutManager(mLayoutManager);
            orderRecyclerView.setItemAnimator(new DefaultItemAnimator());
            orderRecyclerView.setAdapter(orderAdapter);
        } else {
            orderRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void refresh() {
        // Setting the same adapter again makes the RecyclerView rebind every row.
        orderRecyclerView.setAdapter(orderAdapter);
    }

    @Override
    public void onClick(View v) {
        // backView is the only view that registers this listener.
        if (v == backView) {
            finish();
        }
    }

    public void initViews() {
        backView = findViewById(R.id.tvBackViewOrder);
        emptyView = findViewById(R.id.tvNoOrder);
        orderRecyclerView = findViewById(R.id.rv_view_order);
        backView.setOnClickListener(this);
        sessionStore = new SessionStore(this);
    }
}
