/*
 * Profile for models matching regex that inherits NoEdgeEnhancementsProfile's behaviour and
 * overrides only its settings and device pattern.
 */
package com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.standard.NoEdgeEnhancementsProfile;

import org.jetbrains.annotations.NotNull;

public final class SamsungGalaxyJ5Profile extends NoEdgeEnhancementsProfile {

    @NotNull
    public final String regex = "(sm-j50|sm-j51).*";

    /**
     * Copies NoEdgeEnhancementsProfile's settings via super.getSettings(), and unlike most sibling
     * profiles it sets two of the flags to true.
     */
    @NotNull
    public final Settings settings = Settings.copy(super.getSettings(), false, false, false, 0.0F, true, false, false, true, 111);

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
