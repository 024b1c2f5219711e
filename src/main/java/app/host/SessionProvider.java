package app.host;

/**
 * Marker type for the session store; declares nothing.
 */
public interface SessionProvider { }
