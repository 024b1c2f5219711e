// Stand-in for the scanner SDK's barcode capture (the real SDK is not available): runs the camera
// with the profile of this device model and decodes the preview frames with ZXing.
package com.belritra.datacapture.core.internal.sdk.capture;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.belritra.datacapture.core.internal.module.camera.vendors.google.GoogleGlass1Profile;
import com.belritra.datacapture.core.internal.module.camera.vendors.google.GoogleGlass2OemProfile;
import com.belritra.datacapture.core.internal.module.camera.vendors.google.GoogleGlass2Profile;
import com.belritra.datacapture.core.internal.module.camera.vendors.google.GoogleNexus4Profile;
import com.belritra.datacapture.core.internal.module.camera.vendors.google.GoogleNexus5Profile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.integra.Integra2Profile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.motorola.MotorolaMotoGxProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung.SamsungGalaxyA8Profile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung.SamsungGalaxyCore2Profile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung.SamsungGalaxyCorePlusProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung.SamsungGalaxyJ3Profile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung.SamsungGalaxyJ5Profile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung.SamsungGalaxyNote5Profile;
import com.belritra.datacapture.core.internal.module.logging.Logger;
import com.belritra.datacapture.core.internal.sdk.ui.LaserLineView;
import com.belritra.datacapture.core.internal.sdk.utils.ResourceResolver;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Locale;

/**
 * Scans barcodes with the back camera: while enabled, each preview frame is decoded and the text of
 * a barcode is handed to the listener, but not the same text twice in a row.
 */
public final class BarcodeCapture implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Listener {
        /**
         * Called on the main thread with the text of a decoded barcode.
         */
        void onBarcode(String text);
    }

    /**
     * The opened camera, null when stopped.
     */
    public Camera camera;

    /**
     * The profile chosen at start().
     */
    public DefaultCameraProfile profile;

    private final Context context;
    private final ViewGroup cameraPlace;
    private final LaserLineView laserLine;
    private final Listener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();

    private SurfaceView preview;
    private int frameWidth, frameHeight;
    private boolean enabled;
    private String lastText;

    public BarcodeCapture(Context context, ViewGroup cameraPlace, LaserLineView laserLine, Listener listener) {
        this.context = context;
        this.cameraPlace = cameraPlace;
        this.laserLine = laserLine;
        this.listener = listener;
    }

    /**
     * The vendor profiles, tried in this order; each regex must match the whole lower-cased model.
     * The OEM Glass 2 comes before the plain one.
     */
    static DefaultCameraProfile[] vendorProfiles() {
        return new DefaultCameraProfile[]{
                new GoogleGlass1Profile(), new GoogleGlass2OemProfile(), new GoogleGlass2Profile(),
                new GoogleNexus4Profile(), new GoogleNexus5Profile(),
                new SamsungGalaxyA8Profile(), new SamsungGalaxyCore2Profile(),
                new SamsungGalaxyCorePlusProfile(), new SamsungGalaxyJ3Profile(),
                new SamsungGalaxyJ5Profile(), new SamsungGalaxyNote5Profile(),
                new MotorolaMotoGxProfile(), new Integra2Profile()};
    }

    /**
     * The profile for this device model, the default one when no vendor profile matches.
     */
    static DefaultCameraProfile profileFor(String model) {
        String name = model.toLowerCase(Locale.US);
        for (DefaultCameraProfile candidate : vendorProfiles()) {
            if (name.matches(candidate.getRegex())) {
                return candidate;
            }
        }
        return new DefaultCameraProfile();
    }

    /**
     * Opens the camera, adjusts it with this model's profile and starts the preview with decoding
     * enabled. The preview shows once the surface added to cameraPlace exists. Does nothing while
     * the camera is already open.
     */
    public void start() {
        if (camera != null) {
            return;
        }
        ResourceResolver.INSTANCE.setContext(context);
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Logger.log("No back camera could be opened.");
            return;
        }
        profile = profileFor(Build.MODEL);
        Camera.Parameters params = camera.getParameters();
        profile.adjustCameraParameters(params, 0.0F);
        camera.setParameters(params);
        Camera.Size size = camera.getParameters().getPreviewSize();
        frameWidth = size.width;
        frameHeight = size.height;

        lastText = null;
        camera.setPreviewCallback(this);
        camera.startPreview();
        if (profile.isInitialFocusRequired()) {
            camera.autoFocus(null);
        }
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        cameraPlace.addView(preview, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setEnabled(true);
    }

    /**
     * False pauses decoding, true resumes it; the laser line shows which.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        laserLine.setEnabled(enabled);
    }

    /**
     * Stops decoding and the preview and releases the camera.
     */
    public void stop() {
        setEnabled(false);
        if (preview != null) {
            cameraPlace.removeView(preview);
            preview = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!enabled || data == null || data.length < frameWidth * frameHeight) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, frameWidth, frameHeight, 0, 0, frameWidth, frameHeight, false);
        String text;
        try {
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        if (text.equals(lastText)) {
            return;
        }
        lastText = text;
        mainThread.post(() -> listener.onBarcode(text));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Logger.log("The camera preview could not be shown: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
