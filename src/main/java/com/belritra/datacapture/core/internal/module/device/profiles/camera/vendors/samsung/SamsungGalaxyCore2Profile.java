/*
 * Profile for models matching regex that inherits NoEdgeEnhancementsProfile's parameter handling
 * and changes only the settings, passing true as the first flag when it copies the parent's
 * values.
 */
package com.belritra.datacapture.core.internal.module.device.profiles.camera.vendors.samsung;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.standard.NoEdgeEnhancementsProfile;

import org.jetbrains.annotations.NotNull;

public final class SamsungGalaxyCore2Profile extends NoEdgeEnhancementsProfile {

    @NotNull
    public final String regex = "sm-g355.*";

    /**
     * Built from super.getSettings(), so the values come from NoEdgeEnhancementsProfile rather
     * than from this override.
     */
    @NotNull
    public final Settings settings = Settings.copy(super.getSettings(), true, false, false, 0.0F, false, false, false, false, 248);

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
