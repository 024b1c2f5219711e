/*
 * Camera tuning for the Moto G models matching regex, made of a copy of the parent's settings plus
 * parameter changes that zero sharpness, floor the exposure bias and set the preview frame rate.
 */
package com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.motorola;

import android.hardware.Camera;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;

import org.jetbrains.annotations.NotNull;

public final class MotorolaMotoGxProfile extends DefaultCameraProfile {

    /**
     * Matches the literal text "moto g (4)", with its parentheses escaped, or the text "motog3".
     */
    @NotNull
    public final String regex = "moto g \\(4\\)|motog3";

    @NotNull
    public final Settings settings = Settings.copy(super.getSettings(), false, false, true, 0.0F, false, false, false, false, 224);

    @Override
    public void adjustCameraParameters(@NotNull Camera.Parameters camParams, float exposureBias) {
        // Sets the driver key "sharpness" through the generic string setter, and it only takes
        // effect once these parameters are passed to the camera.
        camParams.set("sharpness", "0");

        setExposureBias(camParams, Math.max(settings.getExposureBias(), exposureBias));
        setPreviewFrameRate(camParams, 30000, false);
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
