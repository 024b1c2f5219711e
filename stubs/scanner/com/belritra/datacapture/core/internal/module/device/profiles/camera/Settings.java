// Stand-in for the scanner SDK's camera settings (the real SDK is not available): holds the values
// that the camera profiles copy into their own settings.
package com.belritra.datacapture.core.internal.module.device.profiles.camera;

/**
 * The settings of a camera profile: seven switches, an exposure bias and an option code, kept as
 * given. Only the exposure bias is read by the profiles.
 */
public final class Settings {

    /**
     * The switches in the order copy() takes them: the three before the bias, then the four after it.
     */
    private final boolean[] switches;

    private final float exposureBias;

    private final int options;

    Settings(boolean[] switches, float exposureBias, int options) {
        this.switches = switches;
        this.exposureBias = exposureBias;
        this.options = options;
    }

    /**
     * Returns settings holding the given values. Every value is given, so none is taken from base,
     * the settings these replace.
     */
    public static Settings copy(Settings base, boolean first, boolean second, boolean third,
            float exposureBias, boolean fourth, boolean fifth, boolean sixth, boolean seventh,
            int options) {
        return new Settings(new boolean[]{first, second, third, fourth, fifth, sixth, seventh},
                exposureBias, options);
    }

    /**
     * The exposure bias in EV that the profile applies at least.
     */
    public float getExposureBias() {
        return exposureBias;
    }
}
