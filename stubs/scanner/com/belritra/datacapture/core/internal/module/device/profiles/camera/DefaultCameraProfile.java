// Stand-in for the scanner SDK's default camera profile (the real SDK is not available): the base
// of the vendor profiles and the profile of any device model that none of them matches.
package com.belritra.datacapture.core.internal.module.device.profiles.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Adjusts the camera's parameters for scanning. Fps values are in thousandths of a frame per
 * second, as Camera.Parameters takes them in its fps ranges.
 */
public class DefaultCameraProfile {

    /**
     * The default settings: every switch off, no exposure bias.
     */
    private final Settings settings = new Settings(new boolean[7], 0.0F, 0);

    /**
     * The pattern that the whole lower-cased device model must match; this one matches any model.
     */
    public String getRegex() {
        return ".*";
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Sets the exposure bias (at least the settings' own) and a preview fps range up to 30 fps.
     */
    public void adjustCameraParameters(Camera.Parameters camParams, float exposureBias) {
        setExposureBias(camParams, Math.max(getSettings().getExposureBias(), exposureBias));
        setFpsRange(camParams, 30000, false);
    }

    /**
     * Whether the camera is focused once when scanning starts.
     */
    public boolean isInitialFocusRequired() {
        return true;
    }

    /**
     * Sets the exposure compensation index nearest bias (in EV), kept within the camera's range.
     * A camera without exposure compensation is left as it is.
     */
    protected static void setExposureBias(Camera.Parameters params, float bias) {
        float step = params.getExposureCompensationStep();
        if (step <= 0) {
            return;
        }
        int index = Math.round(bias / step);
        index = Math.max(params.getMinExposureCompensation(),
                Math.min(params.getMaxExposureCompensation(), index));
        params.setExposureCompensation(index);
    }

    /**
     * Sets the supported preview fps range with the highest maximum not above fps, the lowest
     * minimum among equals; with fixed, only ranges whose minimum equals their maximum count. Nothing
     * changes when no supported range qualifies.
     */
    protected static void setFpsRange(Camera.Parameters params, int fps, boolean fixed) {
        List<int[]> ranges = params.getSupportedPreviewFpsRange();
        if (ranges == null) {
            return;
        }
        int[] best = null;
        for (int[] range : ranges) {
            int min = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
            if (max > fps || (fixed && min != max)) {
                continue;
            }
            if (best == null || max > best[1] || (max == best[1] && min < best[0])) {
                best = new int[]{min, max};
            }
        }
        if (best != null) {
            params.setPreviewFpsRange(best[0], best[1]);
        }
    }

    /**
     * Sets a fixed frame rate of fps: as {@link #setPreviewFrameRate(Camera.Parameters, int, boolean)}
     * with fixed.
     */
    protected static void setPreviewFrameRate(Camera.Parameters params, int fps) {
        setPreviewFrameRate(params, fps, true);
    }

    /**
     * Sets the preview frame rate (Camera.Parameters takes it in whole frames per second) and the fps
     * range for fps as {@link #setFpsRange} does.
     */
    @SuppressWarnings("deprecation")
    protected static void setPreviewFrameRate(Camera.Parameters params, int fps, boolean fixed) {
        params.setPreviewFrameRate(fps / 1000);
        setFpsRange(params, fps, fixed);
    }
}
