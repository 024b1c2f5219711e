/*
 * Camera profile whose getRegex returns "glass1". It sets a fixed 30 fps preview, an exposure bias
 * no lower than the profile's own, and a landscape preview size. Its settings are copied once from
 * the base profile in the constructor and returned by every getSettings call.
 */
package com.belritra.datacapture.core.internal.module.camera.vendors.google;

import android.hardware.Camera;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;

public final class GoogleGlass1Profile extends DefaultCameraProfile {

  public final String regex = "glass1";

  @Override
  public final String getRegex() {
    return this.regex;
  }

  public final Settings settings;

  @Override
  public final void adjustCameraParameters(Camera.Parameters camParams, float exposureBias) {
    // Preview fps values are in thousandths, so a min and max of 30000 pin the preview at exactly
    // 30 fps.
    camParams.setPreviewFpsRange(30000, 30000);
    // The larger bias wins: with a profile bias of -0.5 and a requested -1.0, -0.5 is applied.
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

  public GoogleGlass1Profile() {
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
