/*
 * Marker for the order screen's host; it adds nothing to ScreenHost.
 */
package app.host;

public interface OrderHost extends ScreenHost { }
