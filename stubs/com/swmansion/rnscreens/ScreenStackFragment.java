/*
 * Stands in for react-native-screens' com.swmansion.rnscreens.ScreenStackFragment, one screen of a
 * native stack; isTransparent tells whether the screen is transparent, so the one below it still shows.
 */
package com.swmansion.rnscreens;

public class ScreenStackFragment {
    private final boolean transparent;

    public ScreenStackFragment(boolean transparent) {
        this.transparent = transparent;
    }

    public boolean isTransparent() {
        return transparent;
    }
}
