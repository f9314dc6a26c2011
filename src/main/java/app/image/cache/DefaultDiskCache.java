/*
 * Plain CacheConfig value holding count and byte limits for one directory, plus a process-wide
 * static default. setDefaultCache installs the default, and createForDirectory derives a new
 * config either from heap and free data-partition space or, once a default exists, from half of
 * the default's limits, clamped to fixed bounds.
 */
package app.image.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.image.CacheConfig;

import java.io.File;

/**
 *
 * 默认本地磁盘缓存的一般配置
 *
 */
public class DefaultDiskCache implements CacheConfig ,
        Cloneable {

    /**
     * Shared by every engine; volatile so a default set on one thread is seen by others.
     */
    public static volatile CacheConfig defaultCache;

    public long sizeBytes;

    public int count;

    public boolean countEnabled;

    public boolean sizeEnabled;

    // 包含的图片缓存文件目录
    public File directory;

    public DefaultDiskCache(int count, long sizeBytes, File directory) {
        // A zero count or size marks that limit as disabled.
        this(count, sizeBytes, count != 0, sizeBytes != 0,
                directory);
    }

    /**
     * 创建默认的图片缓存配置
     */
    public static CacheConfig createForDirectory(File directory) {
        int cacheSizePercentage = 16;
        int minSize = 20 * 1024 * 1024;
        int minCount = 25 * 1024 * 1024;
        int maxSize = 40 * 1024 * 1024;
        int maxCount = 30 * 1024 * 1024;

        // Creates the directory and any parents; the result is ignored.
        directory.mkdirs();

        long size;
        int count;
        if (defaultCache == null) {
            long runtimeMaxMemory = Runtime.getRuntime().maxMemory();
            long available = getAvailableBytes();

            // 内存最大的 16分之一
            count = Math.min(Long.valueOf(runtimeMaxMemory).intValue() / cacheSizePercentage, maxCount);
            size = Math.min(available / cacheSizePercentage, maxSize);
        } else {
            // With a default of count 26214400 and a 40 MiB size, halving gives 12.5 MiB and 20
            // MiB, then the floor lifts count to 25 MiB.
            count = Math.min(defaultCache.getCount() / 2, maxCount);
            size = Math.min(defaultCache.getSizeBytes() / 2, maxSize);
        }

        // Example with no default: a 256 MiB heap gives a 16 MiB count, raised to the 25 MiB
        // floor; 64 GiB free gives 4 GiB, capped at 40 MiB. Both floors are positive, so the
        // result always has both limits enabled.
        size = Math.max(size, minSize);
        count = Math.max(count, minCount);
        return new DefaultDiskCache(count, size, directory);
    }

    public static void setDefaultCache(Context context, CacheConfig defaultCache) {
        if (defaultCache != null) {
            DefaultDiskCache.defaultCache = defaultCache;
        } else {
            // context.getCacheDir() 当前应用私有的缓存目录,不会收到媒体文件扫描
            DefaultDiskCache.defaultCache = createForDirectory(new File(context.getCacheDir(), "image"));
        }
    }

    /**
     * 获取数据目录的可用空间
     */
    public static long getAvailableBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeBytes = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSizeBytes;
    }

    public static CacheConfig getDefaultCache() {
        return defaultCache;
    }

    @Override
    public boolean isCountEnabled() {
        return countEnabled;
    }

    @Override
    public File getDirectory() {
        return directory;
    }

    @Override
    public long getSizeBytes() {
        return sizeBytes;
    }

    @Override
    public boolean isSizeEnabled() {
        return sizeEnabled;
    }

    @Override
    public int getCount() {
        return count;
    }

    public DefaultDiskCache(int count, long sizeBytes, boolean countEnabled, boolean sizeEnabled, File directory) {
        this.sizeBytes = sizeBytes;
        this.count = count;
        this.countEnabled = countEnabled;
        this.sizeEnabled = sizeEnabled;
        this.directory = directory;
    }
}
