// Stand-in for the scanner SDK's resource-loader base (the real SDK is not available): what the
// SDK's decoding side calls to read a bundled resource by name.
package com.belritra.datacapture.core.internal.sdk.capture;

/**
 * Reads a resource by name.
 */
public abstract class NativeResourceLoader {

    /**
     * Returns the bytes of the resource named identifier, or an empty array when there is none.
     */
    public abstract byte[] load(String identifier);
}
