/*
 * Tunes the camera for matching models: the exposure bias is floored by the profile's own
 * settings, and then a preview FPS range is chosen from those the camera supports.
 */
package com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung;

import android.hardware.Camera;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SamsungGalaxyCorePlusProfile extends DefaultCameraProfile {

    @NotNull
    public final String regex = "sm-g350.*";

    @NotNull
    public final Settings settings = Settings.copy(super.getSettings(), false, false, false, 0.0F, false, false, false, false, 251);

    @Override
    public void adjustCameraParameters(@NotNull Camera.Parameters camParams, float exposureBias) {
        setExposureBias(camParams, Math.max(settings.getExposureBias(), exposureBias));

        int[] bestFrameRate = null;
        List<int[]> supportedFrameRates = camParams.getSupportedPreviewFpsRange();
        if (supportedFrameRates.size() != 0) {
            for (int[] frameRate : supportedFrameRates) {
                // Ranges are in frames per second times 1000, so this keeps ranges that top out at
                // 30 fps or less with a minimum below 16 fps, preferring the highest maximum and
                // then the highest minimum.
                if (frameRate[1] <= 30000 && frameRate[0] < 16000)
                    if (bestFrameRate == null || frameRate[1] > bestFrameRate[1] ||
                            (frameRate[1] == bestFrameRate[1] && frameRate[0] > bestFrameRate[0]))
                        bestFrameRate = frameRate;
            }
            // For example, given [7000,30000], [15000,30000] and [30000,30000], the last one fails
            // the minimum test and [15000,30000] wins the tie; if nothing qualifies, including
            // when the list is empty, no range is set.
            if (bestFrameRate != null) {
                camParams.setPreviewFpsRange(bestFrameRate[0], bestFrameRate[1]);
            }
        }
    }

    @NotNull
    @Override
    public String getRegex() {
        return regex;
    }

    @NotNull
    @Override
    public Settings getSettings() {
        return settings;
    }

}
