/* Stands in for Expo's file-system module (expo-file-system): a path given by its file:// uri, worked on through java.io.File. */
package expo.modules.filesystem;

import java.io.File;
import java.net.URI;

import unnamed.AccessMode;
import unnamed.FileEntry;
import unnamed.FileOperationException;

public class FileSystemPath {
    // The path's uri; a rename or move points it at the new place.
    public URI uri;

    public FileSystemPath(URI uri) {
        this.uri = uri;
    }

    public File getJavaFile() {
        return new File(uri);
    }

    public FileEntry getFile() {
        return new FileEntry(getJavaFile());
    }

    // Whether the nearest existing part of the path may be read or written.
    public boolean checkPermission(AccessMode mode) {
        File file = getJavaFile();
        while (file != null && !file.exists()) file = file.getParentFile();
        return file != null && (mode == AccessMode.READ ? file.canRead() : file.canWrite());
    }

    public void validatePermission(AccessMode mode) {
        if (!checkPermission(mode)) throw new FileOperationException("Missing " + mode + " permission for " + uri, 13);
    }
}
