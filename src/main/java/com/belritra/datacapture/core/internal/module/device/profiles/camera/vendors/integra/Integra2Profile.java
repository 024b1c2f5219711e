/*
 * Tunes the camera for devices whose model matches regex: settings are a modified copy of the
 * parent's defaults, and adjustCameraParameters applies the exposure bias first and then the
 * preview frame rate.
 */
package com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.integra;

import android.hardware.Camera;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;

import org.jetbrains.annotations.NotNull;

/**
 *  Profile for the Scanpal EDA50 device.
 */
public final class Integra2Profile extends DefaultCameraProfile {

    @NotNull
    public final String regex = "scanpal eda50";

 
    /**
     * Built from super.getSettings(), which reads the parent's defaults and not this class's
     * override, so the copy starts from DefaultCameraProfile's values.
     */
    @NotNull
    public final Settings settings = Settings.copy(super.getSettings(), false, false, false, 0.0F, false, false, false, false, 249);
 

    @Override
    public void adjustCameraParameters(@NotNull Camera.Parameters camParams, float exposureBias) {
        // The profile's own bias acts as a floor, so a request of 0.2 against a profile bias of
        // 0.5 applies 0.5.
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
