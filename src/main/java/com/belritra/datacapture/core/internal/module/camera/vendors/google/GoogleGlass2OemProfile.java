/*
 * Camera profile for the pattern "glass 2 (oem)". It sets a 30 fps target through the inherited
 * fps helper, applies a constant exposure bias and forces a landscape preview size. Its settings
 * are copied from the base profile once, at construction.
 */
package com.belritra.datacapture.core.internal.module.camera.vendors.google;

import android.hardware.Camera;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;

public final class GoogleGlass2OemProfile extends DefaultCameraProfile {

  /**
   * The parentheses are escaped so the pattern matches them literally instead of forming a group.
   */
  public final String regex = "glass 2 \\(oem\\)";

  @Override
  public final String getRegex() {
    return this.regex;
  }

  public final Settings settings;

  @Override
  public final void adjustCameraParameters(Camera.Parameters camParams, float exposureBias) {
    setFpsRange(camParams, 30000, false);
    // A fixed -1.5 bias is applied, whatever the settings hold.
    setExposureBias(camParams, -1.5F);

    // Keep the preview size in landscape orientation (width >= height).
    camParams.setPreviewSize(
        Math.max(camParams.getPreviewSize().width, camParams.getPreviewSize().height),
        Math.min(camParams.getPreviewSize().width, camParams.getPreviewSize().height));
  }

  @Override
  public final Settings getSettings() {
    return this.settings;
  }

  public GoogleGlass2OemProfile() {
    this.settings =
        Settings.copy(
            super.getSettings(),
            false,
            false,
            false,
            0.0F,
            false,
            false,
            false,
            false,
            249);
  }
}
