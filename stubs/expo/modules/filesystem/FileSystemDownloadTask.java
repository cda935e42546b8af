/* Stands in for Expo's file-system module (expo-file-system): a download task's state. */
package expo.modules.filesystem;

import unnamed.CancellableJob;
import unnamed.FileEntry;

public final class FileSystemDownloadTask {
    public CancellableJob job; // the running download
    public boolean paused;
    public boolean cancelled;
    public FileEntry partialFile;
    public long bytesWritten; // used when no partial file tells
}
