/*
 * One test of ResourceLoader after a BarcodeCapture has started with the app's context. Asking for
 * a name with no raw resource returns an empty byte array rather than throwing, and writes the
 * stated line under Logger.TAG.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import com.belritra.datacapture.core.internal.module.logging.Logger;
import com.belritra.datacapture.core.internal.sdk.ui.LaserLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J7: once scanning has started, the scanner reads raw resources by name through the app's context. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {

    @Test
    public void aNameWithNoRawResourceGivesNoBytesAndALogLine() {
        Context app = RuntimeEnvironment.getApplication();
        // Started first, since the loader reads resources through the context that a running
        // capture supplies.
        new BarcodeCapture(app, new FrameLayout(app), new LaserLineView(app, null), text -> { }).start();
        // An empty array, not null, is the answer for a missing name.
        assertArrayEquals(new byte[0], new ResourceLoader().load("no_such_resource"));
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).stream().anyMatch(log ->
                log.msg.equals("Request to load an invalid file - resource identifier not found.")));
    }
}
