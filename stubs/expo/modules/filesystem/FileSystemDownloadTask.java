/* Stands in for Expo's file-system module (expo-file-system): a download task's state. */
package expo.modules.filesystem;

import unnamed.CancellableJob;
import unnamed.FileEntry;

public final class FileSystemDownloadTask {
    public CancellableJob k; // the running download
    public boolean l; // paused
    public boolean m; // cancelled
    public FileEntry n; // the partial file
    public long o; // bytes written when no partial file tells
}
