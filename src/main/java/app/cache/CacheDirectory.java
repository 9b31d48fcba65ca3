package app.cache;

import java.io.File;

/**
 * The folder the cached lists are kept in, one file per list.
 */
public final class CacheDirectory {

    public final File dir;

    public CacheDirectory(File dir) {
        this.dir = dir;
    }

    public final File getFile(String name) {
        // The folder is created on demand, so a write after the folder was removed can still open
        // its file.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * The names of the files kept here, empty when there are none.
     */
    public final String[] names() {
        // list() returns null when the folder is missing or cannot be read.
        String[] names = dir.list();
        return names != null ? names : new String[0];
    }
}
