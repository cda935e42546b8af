/* Stands in for Expo's file-system module (expo-file-system): an upload task's state. */
package expo.modules.filesystem;

import unnamed.CancellableJob;

public final class FileSystemUploadTask {
    public CancellableJob job; // the running upload
    public boolean cancelled;
}
