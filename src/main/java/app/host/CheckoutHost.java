/*
 * Marker for the checkout screen's host; it adds nothing to ScreenHost.
 */
package app.host;

public interface CheckoutHost extends ScreenHost { }
