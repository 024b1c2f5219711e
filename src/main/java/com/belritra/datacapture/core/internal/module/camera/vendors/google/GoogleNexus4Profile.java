/*
 * Profile for "nexus 4" that keeps the camera handling of NoEdgeEnhancementsProfile and changes
 * only its pattern and settings.
 */
package com.belritra.datacapture.core.internal.module.camera.vendors.google;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.standard.NoEdgeEnhancementsProfile;

public final class GoogleNexus4Profile extends NoEdgeEnhancementsProfile {

  public final String regex = "nexus 4";

  @Override
  public final String getRegex() {
    return this.regex;
  }

  public final Settings settings;

  @Override
  public final Settings getSettings() {
    return this.settings;
  }

  public GoogleNexus4Profile() {
    // Built from the parent's settings with one flag set to true and a final value of 239, where
    // the Glass profiles pass 249.
    this.settings =
        Settings.copy(
            super.getSettings(),
            false,
            false,
            false,
            0.0F,
            true,
            false,
            false,
            false,
            239);
  }
}
