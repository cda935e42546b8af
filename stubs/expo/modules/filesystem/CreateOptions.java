/* Stands in for Expo's file-system module (expo-file-system): the options of Directory.create. */
package expo.modules.filesystem;

public final class CreateOptions {
    private final boolean intermediates;
    private final boolean overwrite;
    private final boolean idempotent;

    // A set bit of mask leaves that argument at its default, false.
    public CreateOptions(boolean intermediates, boolean overwrite, boolean idempotent, int mask, Object marker) {
        this.intermediates = (mask & 1) == 0 && intermediates;
        this.overwrite = (mask & 2) == 0 && overwrite;
        this.idempotent = (mask & 4) == 0 && idempotent;
    }

    public boolean getIntermediates() {
        return intermediates;
    }

    public boolean getOverwrite() {
        return overwrite;
    }

    public boolean getIdempotent() {
        return idempotent;
    }
}
