package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;

/* One file or folder on disk as the file-system functions see it. */
public final class FileEntry {
    public final File file;

    public FileEntry(File file) {
        this.file = file;
    }

    // The functions answer file:///path, the form that a directory is opened with.
    public URI uri() {
        return URI.create(UriUtils.normalizeUri(file.toURI().toString()));
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    // Deletes a folder together with what it holds.
    public boolean delete() {
        return FilesKt.deleteRecursively(file);
    }

    public List<FileEntry> listFiles() {
        List<FileEntry> entries = new ArrayList<>();
        File[] files = file.listFiles();
        if (files != null) for (File child : files) entries.add(new FileEntry(child));
        return entries;
    }

    public String getFileName() {
        return file.getName();
    }

    public long length() {
        return file.length();
    }

    public long lastModified() {
        return file.lastModified();
    }

    public Long getCreationTime() {
        try {
            return Files.readAttributes(file.toPath(), BasicFileAttributes.class).creationTime().toMillis();
        } catch (IOException e) {
            return null;
        }
    }
}
