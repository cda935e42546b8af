package unnamed;

import android.os.FileObserver;

import java.io.File;

import expo.modules.filesystem.FileSystemWatcher;

/* Reports each change of the watched path to its watcher; FileObserver(File) exists from API 29. */
public final class PathFileObserver extends FileObserver {
    static final int CHANGES = CREATE | DELETE | MODIFY | MOVED_FROM | MOVED_TO | DELETE_SELF | MOVE_SELF;
    private final FileSystemWatcher watcher;

    public PathFileObserver(File file, FileSystemWatcher watcher) {
        super(file, CHANGES);
        this.watcher = watcher;
    }

    @Override
    public void onEvent(int event, String path) {
        watcher.onChange(event, path);
    }
}
