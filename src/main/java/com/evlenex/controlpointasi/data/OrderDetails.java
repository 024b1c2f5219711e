/*
 * Record of one placed order: number, item count, type and display date as strings, plus a numeric
 * timestamp. The checkout screen builds one per submission and stores the list of them, newest
 * first, as JSON in shared preferences.
 */
package com.evlenex.controlpointasi.data;

import java.io.Serializable;

public class OrderDetails implements Serializable {

    public String mOrderNumber, mTotalItem, mOrderType, mOrderDate;
    public long mTimeInMilliSeconds;

    /**
     * Values are set only here; the class offers getters but no setters.
     */
    public OrderDetails(String orderNumber, String totalItem, String orderType, String orderDate, long timeInMilliSeconds) {
        this.mOrderNumber = orderNumber;
        this.mTotalItem = totalItem;
        this.mOrderType = orderType;
        this.mOrderDate = orderDate;
        this.mTimeInMilliSeconds = timeInMilliSeconds;
    }

    public String getOrderDate() {
        return this.mOrderDate;
    }

    public String getOrderNumber() {
        return this.mOrderNumber;
    }

    public String getTotalItem() {
        return this.mTotalItem;
    }

    public String getOrderType() {
        return this.mOrderType;
    }

    public long getTimeInMilliSeconds() {
        return this.mTimeInMilliSeconds;
    }

}
