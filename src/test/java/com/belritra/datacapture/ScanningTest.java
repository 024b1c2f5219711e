/*
 * Robolectric tests of scanning in the cart and of the BarcodeCapture camera setup. One test
 * renders a CODE_128 image into a preview frame, pushes it through the shadow camera and waits for
 * the row to be looked up; another denies the camera and checks that no capture starts. The rest
 * use startOn, which seeds raw parameters on the shadow camera, sets the Build model, starts a
 * fresh capture and returns the parameters the capture left. These tests check which profile the
 * model selects, and the fps range, sharpness and exposure that the profiles set. lastCapture
 * keeps the started capture so a test can inspect its profile.
 */
package com.belritra.datacapture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.FrameLayout;

import com.belritra.datacapture.core.internal.module.camera.vendors.google.GoogleGlass2OemProfile;
import com.belritra.datacapture.core.internal.module.camera.vendors.google.GoogleGlass2Profile;
import com.belritra.datacapture.core.internal.module.camera.vendors.google.GoogleNexus5Profile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.motorola.MotorolaMotoGxProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung.SamsungGalaxyJ5Profile;
import com.belritra.datacapture.core.internal.sdk.capture.BarcodeCapture;
import com.belritra.datacapture.core.internal.sdk.ui.LaserLineView;
import com.evlenex.controlpointasi.data.ScannedItemDetails;
import com.evlenex.controlpointasi.view.HomeActivity;
import com.evlenex.controlpointasi.view.YourCartCartActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import productservice.ProductService;

/** J6: scanning in the cart, with the camera profile of the device model applied at scan start. */
@RunWith(RobolectricTestRunner.class)
public class ScanningTest {

    /**
     * Android's raw key for the supported preview ranges, written as "(min,max),..." in frames per
     * second times 1000, so 30000 is 30 fps.
     */
    private static final String FPS_RANGES = "preview-fps-range-values";

    /** The capture that startOn() started last. */
    private static BarcodeCapture lastCapture;

    @Before
    public void startService() {
        ProductService.ensureRunning();
    }

    /** Opens the cart from the home screen, as the app does. */
    private static ActivityController<YourCartCartActivity> openCart() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.createOrderButton.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(YourCartCartActivity.class, intent).setup();
    }

    /** Starts scanning on a device of this model whose camera has these raw parameters (key, value, ...). */
    private static Camera.Parameters startOn(String model, String... keyValues) {
        Camera camera = Camera.open();
        // Values are read in pairs, so an odd count throws at keyValues[i + 1]; ("a", "1", "b",
        // "2") sets a and b.
        for (int i = 0; i < keyValues.length; i += 2) {
            camera.getParameters().set(keyValues[i], keyValues[i + 1]);
        }
        camera.release();
        // The model is set before start because the profile is chosen when scanning starts.
        ShadowBuild.setModel(model);
        Context app = RuntimeEnvironment.getApplication();
        // The decoded text is discarded; these tests look only at the camera settings.
        lastCapture = new BarcodeCapture(app, new FrameLayout(app), new LaserLineView(app, null), text -> { });
        lastCapture.start();
        return lastCapture.camera.getParameters();
    }


    private static int[] fpsRange(Camera.Parameters params) {
        int[] range = new int[2];
        // Fills index 0 with the minimum and index 1 with the maximum.
        params.getPreviewFpsRange(range);
        return range;
    }

    @Test
    public void scannedPartIsAddedToTheCartAndLookedUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        YourCartCartActivity cart = openCart().get();
        Camera.Size size = cart.capture.camera.getParameters().getPreviewSize();
        // Encoded at the preview's own size so that the code fills the frame.
        BitMatrix code = new MultiFormatWriter().encode("10-2450", BarcodeFormat.CODE_128, size.width, size.height);
        // A frame of width × height luminance bytes followed by half as many chroma bytes, as an
        // NV21 preview is laid out; 640×480 needs 460800 bytes. Only the luminance part is drawn,
        // 0 for bars and 255 for gaps.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // The barcode stays in front of the camera for two frames.
        shadowOf(cart.capture.camera).invokePreviewCallback(frame);
        shadowOf(cart.capture.camera).invokePreviewCallback(frame);
        // The lookup answers from the network and is then posted to the main thread, so the test
        // idles the main looper, up to 200 times 25 ms, until the first row is valid.
        for (int i = 0; i < 200 && (cart.scannedItems.isEmpty() || !cart.scannedItems.get(0).getValidItem()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, cart.scannedItems.size());
        ScannedItemDetails row = cart.scannedItems.get(0);
        assertEquals("10-2450", row.getPartNumber());
        assertEquals(1, row.getItemQuantity());
        assertTrue(row.getValidItem());
        assertEquals("HEX CAP SCREW 1/4-20 X 1 ZINC", row.getDescription());
        assertEquals(100, row.getStdPkgQty());
    }

    @Test
    public void deniedCameraMeansNoScanningAndNoSecondRequest() {
        ActivityController<YourCartCartActivity> controller = openCart();
        YourCartCartActivity cart = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(cart).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The denial is delivered directly; request code 0 is simply what the shadow call passes.
        cart.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A pause and a resume run onResume again; afterwards no camera is open and the last
        // request is still the first one, so no second request was made.
        controller.pause().resume();
        assertNull(cart.capture.camera);
        assertSame(request, shadowOf(cart).getLastRequestedPermission());
    }

    @Test
    public void profileMatchesTheWholeLowerCasedModel() {
        // The match is on the whole lowercased model: "Nexus 5X" falls back to the default
        // profile, and "Glass 2" and "Glass 2 (OEM)" get different profiles.
        Object[][] cases = {
            {"Nexus 6P", GoogleNexus5Profile.class}, {"Glass 2 (OEM)", GoogleGlass2OemProfile.class},
            {"Glass 2", GoogleGlass2Profile.class}, {"SM-J510FN", SamsungGalaxyJ5Profile.class},
            {"Moto G (4)", MotorolaMotoGxProfile.class}, {"Nexus 5X", DefaultCameraProfile.class}};
        for (Object[] c : cases) {
            startOn((String) c[0]);
            assertEquals((String) c[0], c[1], lastCapture.profile.getClass());
        }
    }

    @Test
    public void nexus5TakesItsFixedRangeElseTheLowestMinimumReaching30Fps() {
        // (7000,30000) is the fixed range and wins when offered. Without it, among the ranges
        // whose maximum is 30000, 10000 beats 15000 as the lowest minimum; when only (30000,30000)
        // reaches 30 fps, that range is taken.
        assertArrayEquals(new int[]{7000, 30000},
                fpsRange(startOn("Nexus 5", FPS_RANGES, "(15000,30000),(7000,30000),(30000,30000)")));
        assertArrayEquals(new int[]{10000, 30000},
                fpsRange(startOn("Nexus 5", FPS_RANGES, "(15000,30000),(10000,30000),(30000,30000)")));
        assertArrayEquals(new int[]{30000, 30000},
                fpsRange(startOn("Nexus 5", FPS_RANGES, "(15000,15000),(30000,30000)")));
    }

    /**
     * Traced for the Galaxy case: the ranges with a maximum up to 30000 and a minimum under 16000
     * are (7000,30000), (15000,30000) and (5000,20000). The highest maximum, 30000, ties between
     * minimums 7000 and 15000, and 15000 wins.
     */
    @Test
    public void vendorRulesAdjustTheCamera() {
        // Galaxy Core Plus: highest maximum up to 30 fps with a minimum below 16 fps, ties to the higher minimum.
        assertArrayEquals(new int[]{15000, 30000}, fpsRange(startOn("SM-G350E",
                FPS_RANGES, "(7000,30000),(15000,30000),(24000,30000),(10000,60000),(5000,20000)")));
        assertEquals("0", startOn("Moto G (4)").get("sharpness"));
    }

    @Test
    public void exposureBiasIsClampedToTheCameraRange() {
        // Glass 2 (OEM) asks for -1.5 EV: index -3 at steps of 0.5 EV, unless the camera stops at -2.
        String step = "exposure-compensation-step", min = "min-exposure-compensation";
        assertEquals(-3, startOn("Glass 2 (OEM)", step, "0.5", min, "-6").getExposureCompensation());
        // The minimum is an index and not an EV value, so -2 at 0.5 EV per step stops at -1.0 EV.
        assertEquals(-2, startOn("Glass 2 (OEM)", step, "0.5", min, "-2").getExposureCompensation());
    }
}
