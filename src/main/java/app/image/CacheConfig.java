/*
 * Where a disk cache lives and how large its caches may grow.
 */
package app.image;

import java.io.File;

public interface CacheConfig {
    boolean isCountEnabled();

    File getDirectory();

    long getSizeBytes();

    boolean isSizeEnabled();

    int getCount();
}
