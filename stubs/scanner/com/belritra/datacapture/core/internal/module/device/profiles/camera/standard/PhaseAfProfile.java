// Stand-in for the scanner SDK's profile base of cameras with phase-detection autofocus (the real
// SDK is not available).
package com.belritra.datacapture.core.internal.module.device.profiles.camera.standard;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;

/**
 * The default adjustments; phase-detection autofocus finds focus by itself, so no initial focus.
 */
public class PhaseAfProfile extends DefaultCameraProfile {

    @Override
    public boolean isInitialFocusRequired() {
        return false;
    }
}
