package app.host;

/**
 * Marker type for the order store; declares nothing.
 */
public interface OrderInfo { }
