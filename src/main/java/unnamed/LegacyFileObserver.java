package unnamed;

import android.os.FileObserver;

import expo.modules.filesystem.FileSystemWatcher;

/* Reports each change of the watched path to its watcher, on releases before API 29. */
public final class LegacyFileObserver extends FileObserver {
    private final FileSystemWatcher watcher;

    @SuppressWarnings("deprecation")
    public LegacyFileObserver(FileSystemWatcher watcher, String path) {
        super(path, PathFileObserver.CHANGES);
        this.watcher = watcher;
    }

    @Override
    public void onEvent(int event, String path) {
        watcher.onChange(event, path);
    }
}
