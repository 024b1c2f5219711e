/*
 * Camera profile for the pattern "glass 2". It uses the same fps target, landscape preview size
 * and settings as the OEM variant, but takes its exposure bias from the caller and the profile
 * settings instead of a constant.
 */
package com.belritra.datacapture.core.internal.module.camera.vendors.google;

import android.hardware.Camera;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;

public final class GoogleGlass2Profile extends DefaultCameraProfile {

  public final String regex = "glass 2";

  @Override
  public final String getRegex() {
    return this.regex;
  }

  public final Settings settings;

  @Override
  public final void adjustCameraParameters(Camera.Parameters camParams, float exposureBias) {
    setFpsRange(camParams, 30000, false);
    // Uses whichever bias is higher: a request of 0.5 against a profile bias of 0.0 applies 0.5.
    setExposureBias(camParams, Math.max(getSettings().getExposureBias(), exposureBias));

    // Keep the preview size in landscape orientation (width >= height).
    camParams.setPreviewSize(
        Math.max(camParams.getPreviewSize().width, camParams.getPreviewSize().height),
        Math.min(camParams.getPreviewSize().width, camParams.getPreviewSize().height));
  }

  @Override
  public final Settings getSettings() {
    return this.settings;
  }

  public GoogleGlass2Profile() {
    // The settings are built once here from the base profile's settings, so getSettings and the
    // bias comparison above always see the same object.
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
