/* Stands in for Expo's file-system module (expo-file-system): a directory, worked on through java.io.File. */
package expo.modules.filesystem;

import java.io.File;
import java.net.URI;

import unnamed.AccessMode;
import unnamed.FileOperationException;

public class FileSystemDirectory extends FileSystemPath {
    public FileSystemDirectory(URI k) {
        super(k);
    }

    // Refuses a path that holds a file rather than a directory.
    public void V() {
        if (Q().isFile()) throw new FileOperationException("a file exists at " + k + ", not a directory", 20);
    }

    // Total size in bytes of the files below the directory.
    public long W() {
        return size(Q());
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }

    public void F() {
        V();
        U(AccessMode.WRITE);
        if (!P().delete()) throw new FileOperationException("directory could not be deleted", 5);
    }

    public void T(String newName) {
        V();
        U(AccessMode.WRITE);
        File target = new File(Q().getParentFile(), newName);
        if (!Q().renameTo(target)) throw new FileOperationException("directory could not be renamed", 5);
        k = target.toURI();
    }
}
