/*
 * Stands in for reanimated's com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager:
 * onFocusChange moves the focus pseudo-state from the view that lost focus to the one that gained it.
 */
package com.swmansion.reanimated.pseudoSelectors;

import android.view.View;

public final class PseudoSelectorManager {
    public View focused;

    public static void onFocusChange(PseudoSelectorManager manager, View oldFocus, View newFocus) {
        if (oldFocus != null) {
            oldFocus.setActivated(false);
        }
        if (newFocus != null) {
            newFocus.setActivated(true);
        }
        manager.focused = newFocus;
    }
}
