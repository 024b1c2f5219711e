/*
 * Reads a named raw resource fully into a byte array, returning an empty array when the name
 * resolves to id 0 and rethrowing any failure unchecked.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

import com.belritra.datacapture.core.internal.module.logging.Logger;
import com.belritra.datacapture.core.internal.sdk.utils.ResourceResolver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ResourceLoader extends NativeResourceLoader {
    @Override
    public final byte[] load(String identifier) {
        try {
            final int resourceId = ResourceResolver.INSTANCE.getResIdentifier(identifier, "raw");
            // An id of 0 means no raw resource matched, so callers get an empty array, the same
            // result an empty file gives.
            if (resourceId == 0) {
                Logger.log("Request to load an invalid file - resource identifier not found.");
                return new byte[0];
            }

            final InputStream inputStream = ResourceResolver.INSTANCE.openRawResource(resourceId);
            // Read the whole stream, starting with a buffer sized to what is already available.
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
            final byte[] chunk = new byte[8192];
            while (true) {
                final int read = inputStream.read(chunk);
                // A negative count marks end of stream; each pass copies only the bytes read, so
                // 10000 bytes may arrive as 8192 then 1808.
                if (read < 0) {
                    break;
                }
                buffer.write(chunk, 0, read);
            }
            final byte[] bytes = buffer.toByteArray();
            inputStream.close();
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the throwable itself is thrown unwrapped; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
