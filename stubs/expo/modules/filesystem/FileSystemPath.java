/* Stands in for Expo's file-system module (expo-file-system): a path given by its file:// uri, worked on through java.io.File. */
package expo.modules.filesystem;

import java.io.File;
import java.net.URI;

import unnamed.AccessMode;
import unnamed.FileEntry;
import unnamed.FileOperationException;

public class FileSystemPath {
    // The path's uri; a rename or move points it at the new place.
    public URI k;

    public FileSystemPath(URI k) {
        this.k = k;
    }

    public File Q() {
        return new File(k);
    }

    public FileEntry P() {
        return new FileEntry(Q());
    }

    // Whether the nearest existing part of the path may be read or written.
    public boolean u(AccessMode mode) {
        File file = Q();
        while (file != null && !file.exists()) file = file.getParentFile();
        return file != null && (mode == AccessMode.READ ? file.canRead() : file.canWrite());
    }

    public void U(AccessMode mode) {
        if (!u(mode)) throw new FileOperationException("Missing " + mode + " permission for " + k, 13);
    }
}
