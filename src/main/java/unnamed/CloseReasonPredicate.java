/*
 * Implements a one-argument Kotlin function that acts as a filter over screen entries, comparing
 * each argument with the value held in a shared CloseReason. Kind 0 treats the argument as a
 * ScreenStackFragment and returns true only when it is a different object from that value and
 * isTransparent() returns true. Every other kind returns true whenever the argument is a different
 * object from the value. The value is read on each call, so later changes to the CloseReason change
 * the result.
 */
package unnamed;

import com.swmansion.rnscreens.ScreenStackFragment;

import kotlin.jvm.functions.Function1;

public final class CloseReasonPredicate implements Function1 {
    public final int kind;
    public final CloseReason reason;

    public CloseReasonPredicate(int kind, CloseReason reason) {
        this.kind = kind;
        this.reason = reason;
    }

    @Override
    public final Object invoke(Object screenEntry) {
        int kind = this.kind;
        boolean result;
        switch (kind) {
            case 0 -> {
                ScreenStackFragment fragment = (ScreenStackFragment) screenEntry;
                fragment.getClass();
                result = true;
                if (fragment != this.reason.value && fragment.isTransparent()) {
                    return result;
                }

                result = false;
            }
            case 1 -> {
                ScreenEntry entry = (ScreenEntry) screenEntry;
                entry.getClass();
                result = true;
                if (entry != this.reason.value) {
                    return result;
                }

                result = false;
            }
            default -> {
                ScreenEntry entry = (ScreenEntry) screenEntry;
                entry.getClass();
                result = true;
                if (entry != this.reason.value) {
                    return result;
                }

                result = false;
            }
        }
        return result;
    }
}
