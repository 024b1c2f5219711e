/*
 * Profile matching "nexus 5" or "nexus 6p" that applies an exposure bias and then picks a preview
 * fps range from those the camera reports. It prefers exactly 7 to 30 fps, then the reported range
 * ending at 30 fps with the lowest minimum, and finally the inherited helper with a 30 fps target.
 */
package com.belritra.datacapture.core.internal.module.camera.vendors.google;

import android.hardware.Camera;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;
import com.belritra.datacapture.core.internal.module.device.profiles.camera.Settings;

public final class GoogleNexus5Profile extends DefaultCameraProfile {

  public final String regex = "nexus 5|nexus 6p";

  @Override
  public final String getRegex() {
    return this.regex;
  }

  public final Settings settings;

  @Override
  public final void adjustCameraParameters(Camera.Parameters camParams, float exposureBias) {
    int[] fpsRange = null;
    setExposureBias(camParams, Math.max(getSettings().getExposureBias(), exposureBias));

    for (int[] range : camParams.getSupportedPreviewFpsRange()) {
      if (range[SUPPORTED_MIN_FPS_IDX] == MIN_FPS
          && range[SUPPORTED_MAX_FPS_IDX] == MAX_FPS) {
        camParams.setPreviewFpsRange(MIN_FPS, MAX_FPS);
        return;
      }
    }

    // Otherwise take the supported range reaching MAX_FPS with the lowest minimum below MAX_FPS.
    int minFps = MAX_FPS;
    for (int[] range : camParams.getSupportedPreviewFpsRange()) {
      // Example: with {15000,30000}, {10000,30000} and {30000,30000} reported, this picks
      // 10000-30000. A lone {30000,30000} never passes the strict less-than, which leaves fpsRange
      // null.
      if (range[SUPPORTED_MIN_FPS_IDX] < minFps && range[SUPPORTED_MAX_FPS_IDX] == MAX_FPS) {
        minFps = range[SUPPORTED_MIN_FPS_IDX];
        fpsRange = range;
      }
    }
    if (fpsRange != null) {
      camParams.setPreviewFpsRange(
          fpsRange[SUPPORTED_MIN_FPS_IDX], fpsRange[SUPPORTED_MAX_FPS_IDX]);
    } else {
      setFpsRange(camParams, MAX_FPS, false);
    }
  }

  @Override
  public final Settings getSettings() {
    return this.settings;
  }

  public GoogleNexus5Profile() {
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
            251);
  }

  /**
   * Fps bounds in the API's thousandths, so 7000 to 30000 means 7 to 30 fps.
   */
  private static final int MIN_FPS = 7000;
  private static final int MAX_FPS = 30000;

  /**
   * Positions of the minimum and maximum within each range array returned by
   * getSupportedPreviewFpsRange.
   */
  private static final int SUPPORTED_MIN_FPS_IDX = 0;
  private static final int SUPPORTED_MAX_FPS_IDX = 1;
}
