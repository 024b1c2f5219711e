/*
 * One scanned cart line: part number, description, quantity, standard package quantity and a
 * validity flag. The checkout screen receives a list of these as the "ScannedItems" intent extra,
 * which is why the class implements Serializable.
 */
package com.evlenex.controlpointasi.data;

import java.io.Serializable;

public class ScannedItemDetails implements Serializable {

    public String mPartNumber, mDescription;
    public int mItemQuantity, mStdPkgQty;
    /**
     * This defaults to false until setValidItem is called, and the two ints default to 0.
     */
    public boolean mValidItem;

    public int getItemQuantity() {
        return this.mItemQuantity;
    }

    public void setItemQuantity(int quantity) {
        this.mItemQuantity = quantity;
    }

    public int getStdPkgQty() {
        return this.mStdPkgQty;
    }

    public void setStdPkgQty(int stdPkgQty) {
        this.mStdPkgQty = stdPkgQty;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setValidItem(boolean validItem) {
        this.mValidItem = validItem;
    }

    public boolean getValidItem() {
        return this.mValidItem;
    }

    public void setPartNumber(String partNumber) {
        this.mPartNumber = partNumber;
    }

    public String getPartNumber() {
        return this.mPartNumber;
    }

}
