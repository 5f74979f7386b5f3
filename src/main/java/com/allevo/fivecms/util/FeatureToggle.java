/*
 * Maps a TriState to a boolean, with DEFAULT deferring to a supplied build default; the stored
 * value is DEFAULT and isEnabled passes false, so isEnabled returns false.
 */
package com.allevo.fivecms.util;

public class FeatureToggle {

    private static final TriState defaultValue = TriState.DEFAULT;

    public static boolean isEnabled() {
        return resolve(defaultValue, false);
    }

    protected static boolean resolve(TriState toggle, boolean buildDefault) {
    switch (toggle) {
            case OFF:
                return false;
            case ON:
                return true;
            case DEFAULT:
                return buildDefault;
            default:
                return false;
        }
    }
}
