/* Stands in for Expo's file-system module (expo-file-system): a directory, worked on through java.io.File. */
package expo.modules.filesystem;

import java.io.File;
import java.net.URI;

import unnamed.AccessMode;
import unnamed.FileOperationException;

public class FileSystemDirectory extends FileSystemPath {
    public FileSystemDirectory(URI uri) {
        super(uri);
    }

    // Refuses a path that holds a file rather than a directory.
    public void validateType() {
        if (getJavaFile().isFile()) throw new FileOperationException("a file exists at " + uri + ", not a directory", 20);
    }

    // Total size in bytes of the files below the directory.
    public long getSize() {
        return size(getJavaFile());
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }

    public void delete() {
        validateType();
        validatePermission(AccessMode.WRITE);
        if (!getFile().delete()) throw new FileOperationException("directory could not be deleted", 5);
    }

    public void rename(String newName) {
        validateType();
        validatePermission(AccessMode.WRITE);
        File target = new File(getJavaFile().getParentFile(), newName);
        if (!getJavaFile().renameTo(target)) throw new FileOperationException("directory could not be renamed", 5);
        uri = target.toURI();
    }
}
