/* Stands in for Expo's file-system module (expo-file-system): the options of a copy or move. */
package expo.modules.filesystem;

public final class RelocationOptions {
    private final boolean overwrite;

    public RelocationOptions(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public boolean getOverwrite() {
        return overwrite;
    }
}
