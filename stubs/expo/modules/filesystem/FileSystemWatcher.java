/* Stands in for Expo's file-system module (expo-file-system): a watcher of one path that hands each change to its listener. */
package expo.modules.filesystem;

import android.os.FileObserver;

import java.io.File;
import java.util.function.BiConsumer;

public final class FileSystemWatcher {
    public final File file;
    public FileObserver observer;
    private final BiConsumer<Integer, String> listener;

    public FileSystemWatcher(File file, BiConsumer<Integer, String> listener) {
        this.file = file;
        this.listener = listener;
    }

    // Called by the observer with the FileObserver event and the changed path.
    public void onChange(int event, String path) {
        listener.accept(event, path);
    }

    public void stopWatching() {
        if (observer == null) return;
        observer.stopWatching();
        observer = null;
    }
}
