// Stand-in for the scanner SDK's resource resolver (the real SDK is not available): finds the app's
// resources through the Context that the capture hands it when scanning starts.
package com.belritra.datacapture.core.internal.sdk.utils;

import android.content.Context;

import java.io.InputStream;

/**
 * Resolves resources of the app by name, through the app's Context.
 */
public final class ResourceResolver {

    public static final ResourceResolver INSTANCE = new ResourceResolver();

    private Context context;

    private ResourceResolver() {
    }

    /**
     * Keeps the application context of context for the look-ups that follow.
     */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The id of the app's resource of this name and type (e.g. "raw"), or 0 when there is none.
     */
    public int getResIdentifier(String name, String type) {
        return context().getResources().getIdentifier(name, type, context().getPackageName());
    }

    /**
     * Opens the raw resource with this id.
     */
    public InputStream openRawResource(int id) {
        return context().getResources().openRawResource(id);
    }

    private Context context() {
        if (context == null) {
            throw new IllegalStateException("No context yet: scanning has not started");
        }
        return context;
    }
}
