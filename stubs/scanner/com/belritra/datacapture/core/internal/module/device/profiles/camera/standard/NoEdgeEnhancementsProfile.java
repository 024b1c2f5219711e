// Stand-in for the scanner SDK's profile base of cameras whose edge enhancement harms decoding (the
// real SDK is not available).
package com.belritra.datacapture.core.internal.module.device.profiles.camera.standard;

import android.hardware.Camera;

import com.belritra.datacapture.core.internal.module.device.profiles.camera.DefaultCameraProfile;

/**
 * The default adjustments, with the camera's edge enhancement turned off.
 */
public class NoEdgeEnhancementsProfile extends DefaultCameraProfile {

    /**
     * The raw camera parameter of the edge enhancement, and its value that turns it off.
     */
    static final String EDGE_KEY = "edge-enhancement";
    static final String EDGE_OFF = "off";

    @Override
    public void adjustCameraParameters(Camera.Parameters camParams, float exposureBias) {
        super.adjustCameraParameters(camParams, exposureBias);
        camParams.set(EDGE_KEY, EDGE_OFF);
    }
}
