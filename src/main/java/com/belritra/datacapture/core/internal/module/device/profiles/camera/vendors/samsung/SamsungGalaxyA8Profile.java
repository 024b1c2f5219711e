/*
 * Profile for models matching regex, built on PhaseAfProfile, that keeps that parent's behaviour
 * but substitutes a modified copy of its settings and demands an initial focus.
 */
package com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.standard.PhaseAfProfile;

import org.jetbrains.annotations.NotNull;

public final class SamsungGalaxyA8Profile extends PhaseAfProfile {

    @NotNull
    public final String regex = "(sm-a530|sm-a730).*";

    @NotNull
    public final Settings settings = Settings.copy(super.getSettings(), false, false, false, 0.0F, false, false, false, false, 253);

    @Override
    public boolean isInitialFocusRequired() {
        // Fixed to true for every matching device, whatever PhaseAfProfile would return.
        return true;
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
