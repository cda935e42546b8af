/* Stands in for Expo's file-system module (expo-file-system): what Directory.info answers. */
package expo.modules.filesystem;

import java.util.List;

public record DirectoryInfo(boolean exists, String uri, List<String> files, String md5, Long size, Long modificationTime, Long creationTime) {
    // Defaults form: every argument that may be left out defaults to null, so mask changes nothing.
    public DirectoryInfo(boolean exists, String uri, List<String> files, String md5, Long size, Long modificationTime, Long creationTime, int mask, Object marker) {
        this(exists, uri, files, md5, size, modificationTime, creationTime);
    }
}
