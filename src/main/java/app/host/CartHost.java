/*
 * Marker for the cart screen's host; it adds nothing to ScreenHost.
 */
package app.host;

public interface CartHost extends ScreenHost { }
