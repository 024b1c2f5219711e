/*
 * Camera tuning for models matching regex, with settings made as a modified copy of the parent's
 * defaults; parameter adjustment raises the exposure bias to at least the profile's own value
 * before it sets the preview frame rate.
 */
package com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung;

import android.hardware.Camera;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;

import org.jetbrains.annotations.NotNull;

public final class SamsungGalaxyJ3Profile extends DefaultCameraProfile {

    @NotNull
    public final String regex = "(sm-j3109|sm-j320).*";

    @NotNull
    public final Settings settings = Settings.copy(super.getSettings(), false, false, false, 0.0F, false, false, false, false, 249);

    @Override
    public void adjustCameraParameters(@NotNull Camera.Parameters camParams, float exposureBias) {

        // For example, a request of -1.0 against a profile bias of 0.5 applies 0.5, while a larger
        // request passes through unchanged.
        setExposureBias(camParams, Math.max(settings.getExposureBias(), exposureBias));

        setPreviewFrameRate(camParams, 30000);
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
