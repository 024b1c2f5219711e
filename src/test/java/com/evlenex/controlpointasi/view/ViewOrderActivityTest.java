/*
 * Checks the saved-order list under Robolectric. Each test writes orders as JSON into the app's
 * shared preferences, opens the list through the home screen's button and lays out the
 * RecyclerView so its rows exist. It then reads each row's text by view id. The tests cover
 * newest-first display and the back button, dropping orders older than thirty days both on screen
 * and in storage, and the empty message when nothing is saved.
 */
package com.evlenex.controlpointasi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.controlpointasi.R;
import com.evlenex.controlpointasi.data.OrderDetails;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J5: the order list opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ViewOrderActivityTest {

    /**
     * These tests pass only while this file name matches the one the activity reads orders from.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("SharedPreferenceControlPointASI", Context.MODE_PRIVATE);
    }

    /** An order as checkout saves it, placed the given number of days ago (time in seconds). */
    private static OrderDetails order(String number, String type, int daysAgo) {
        // The saved time is in seconds, so daysAgo times 86400 is subtracted directly, and the L
        // suffix keeps the product a long. The date string's day is the order number with a
        // leading zero, so order "2" gives day 02.
        long now = System.currentTimeMillis() / 1000;
        return new OrderDetails(number, "3", type, "0" + number + "-Mar-2025", now - daysAgo * 86400L);
    }

    /** Saves the orders newest first, as checkout does, and opens the list from the home screen. */
    private static ViewOrderActivity open(OrderDetails... saved) {
        if (saved.length > 0) {
            // commit() writes synchronously, so the JSON is stored before the activity is created.
            // With no orders, nothing is written at all.
            prefs().edit().putString("OrderDetails", new Gson().toJson(Arrays.asList(saved))).commit();
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The list is built from the intent the home button started, so any extras that home adds
        // reach it.
        home.viewOrderButton.performClick();
        ViewOrderActivity list = Robolectric.buildActivity(ViewOrderActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.orderRecyclerView;
        // Robolectric does not lay out views by itself. Without this exact measure and layout the
        // RecyclerView holds no view holders, and cell() would get null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String cell(ViewOrderActivity list, int row, int id) {
        // Throws NullPointerException when the row at that position has not been laid out.
        return ((TextView) list.orderRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void savedOrdersShowNewestFirstAndBackCloses() {
        ViewOrderActivity list = open(order("2", "Submitted", 1), order("1", "Quoted", 2));
        assertEquals(2, list.orderRecyclerView.getAdapter().getItemCount());
        // Row 0 is order 2, the first one saved, so the list keeps the saved order. The number is
        // expected padded to five digits after a colon and two spaces.
        assertEquals(":  00002", cell(list, 0, R.id.tvOrderNumberVO));
        assertEquals(":  3", cell(list, 0, R.id.tvTotalItemVO));
        assertEquals(":  Submitted", cell(list, 0, R.id.tvOrderTypeVO));
        assertEquals(":  02-Mar-2025", cell(list, 0, R.id.tvOrderDateVO));
        assertEquals(":  00001", cell(list, 1, R.id.tvOrderNumberVO));
        assertEquals(":  Quoted", cell(list, 1, R.id.tvOrderTypeVO));
        // With orders present, the empty message is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.tvNoOrder).getVisibility());

        list.findViewById(R.id.tvBackViewOrder).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void ordersOlderThanThirtyDaysAreDroppedAndThePrunedListSaved() {
        // 29 days is kept and 31 is dropped, so the cutoff lies between them. The 0-day and 45-day
        // orders check the two ends.
        ViewOrderActivity list = open(order("4", "Submitted", 0), order("3", "Quoted", 29),
                order("2", "Submitted", 31), order("1", "Quoted", 45));
        assertEquals(2, list.orderRecyclerView.getAdapter().getItemCount());
        // Reading back what the activity wrote shows that the pruned list replaced the stored one,
        // in the same newest-first order.
        OrderDetails[] saved = new Gson().fromJson(prefs().getString("OrderDetails", null), OrderDetails[].class);
        assertEquals(2, saved.length);
        assertEquals("4", saved[0].getOrderNumber());
        assertEquals("3", saved[1].getOrderNumber());
    }

    @Test
    public void noSavedOrdersShowTheEmptyMessage() {
        // No orders are given, so open() leaves the preferences untouched.
        ViewOrderActivity list = open();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNoOrder).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rv_view_order).getVisibility());
    }
}
