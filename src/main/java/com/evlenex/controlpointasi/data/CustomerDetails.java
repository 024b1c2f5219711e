/*
 * Mutable holder for one customer's contact and shipping fields, moved between the checkout form
 * and storage. The checkout screen fills its form from a loaded instance and copies trimmed form
 * text back through the setters before an order is sent. Implementing Serializable lets an
 * instance be passed as an intent extra.
 */
package com.evlenex.controlpointasi.data;

import java.io.Serializable;

public class CustomerDetails implements Serializable {

    /**
     * The fields are public as well as exposed through the accessors, so code may read or write
     * them directly; each starts as null until set.
     */
    public String mAccountNumber, mAccountName, mFirstName, mLastName, mEmailAddress, mPhoneNumber, mShippingAddress, mCity, mState, mZipCode;

    public String getAccountNumber() {
        return this.mAccountNumber;
    }

    /**
     * The setters store the given reference as is, with no trimming or checks; the checkout screen
     * trims the text before calling them.
     */
    public void setAccountNumber(String accountNumber) {
        this.mAccountNumber = accountNumber;
    }

    public String getAccountName() {
        return this.mAccountName;
    }

    public void setAccountName(String accountName) {
        this.mAccountName = accountName;
    }

    public String getFirstName() {
        return this.mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getLastName() {
        return this.mLastName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public String getEmailAddress() {
        return this.mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.mEmailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return this.mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public String getShippingAddress() {
        return this.mShippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.mShippingAddress = shippingAddress;
    }

    public String getCity() {
        return this.mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getState() {
        return this.mState;
    }

    public void setState(String state) {
        this.mState = state;
    }

    public String getZipCode() {
        return this.mZipCode;
    }

    public void setZipCode(String zipCode) {
        this.mZipCode = zipCode;
    }

}
