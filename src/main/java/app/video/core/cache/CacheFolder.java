/*
 * The files of one video folder and how many of them it may keep.
 */
package app.video.core.cache;

import java.io.File;

public class CacheFolder {
    public final File[] files;
    public final int maxCount;

    public CacheFolder(File[] files, int maxCount) {
        this.files = files;
        this.maxCount = maxCount;
    }

    public File[] getFiles() {
        return files;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
