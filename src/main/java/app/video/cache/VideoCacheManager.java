/*
 * Manages on-disk video cache folders under one root directory. The reward, brand, splash and
 * default subfolders get their paths on first use, and the getter creates each folder if it is
 * missing. clearCache lists each folder with its configured limit. When a folder reaches its
 * limit, it deletes the oldest files beyond limit minus two, sparing every file that an active
 * CacheType or CacheGroup entry points to. setRootDir must be called before any folder getter,
 * because each getter keeps the path it first builds.
 */
package app.video.cache;

import android.os.Build;
import android.text.TextUtils;

import app.video.core.cache.CacheFolder;
import app.video.core.cache.CacheManager;
import app.base.model.CacheEntry;
import app.base.init.Logger;
import app.video.impl.CacheConfig;
import app.video.impl.preload.CacheType;
import app.video.impl.preload.group.CacheGroup;
import app.video.impl.preload.group.GroupCacheItem;
import app.video.impl.file.FileNames;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoCacheManager implements CacheManager {

    /**
     * 激励视频 文件夹
     */
    public String rewardDirName = "video_reward_full";


    /**
     * 品牌视频文件夹
     */
    public String brandDirName = "video_brand";

    /**
     * 开屏视频文件夹
     */
    public String splashDirName = "video_splash";

    /**
     * 默认视频文件夹
     */
    public String defaultDirName = "video_default";


    public String rootDir = null;
    /**
     * Each folder path stays null until its getter first runs; once built it is kept, so a later
     * setRootDir does not move it.
     */
    public String videoDir = null;
    public String brandDir = null;
    public String splashDir = null;
    public String defaultDir = null;

    @Override
    public void setRootDir(String dir) {
        rootDir = dir;
    }

    /**
     * 按修改时间从新到旧排序,删除第 maxFileCount 个之后且不在保留集合中的文件
     */
    public static void deleteOldFiles(File[] fileArray, final int maxFileCount,
                                      Set<String> excludeAbsolutePath) {
        // With a negative count the method returns without deleting anything.
        if (maxFileCount < 0)
            return;
        try {
            if (fileArray != null && fileArray.length > maxFileCount) {
                // Arrays.asList wraps the caller's array, so the sort also reorders fileArray
                // itself.
                List<File> files = Arrays.asList(fileArray);
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        // The long difference is compared by sign rather than cast to int, which
                        // avoids overflow on large millisecond gaps; newer files sort first.
                        long diff = f2.lastModified() - f1.lastModified();
                        if (diff == 0)
                            return 0;
                        else if (diff < 0)
                            return -1;
                        else
                            return 1;
                    }
                });
                // Indexes from maxFileCount onward hold the oldest files; e.g. 12 files with
                // maxFileCount 8 keeps the 8 newest and considers the last 4.
                for (int i = maxFileCount; i < files.size(); i++) {
                    File f = files.get(i);
                    // A file is deleted only when a keep set is given and does not contain its
                    // absolute path, so a null set removes nothing; the result of delete is not
                    // checked.
                    if (excludeAbsolutePath != null &&
                            !excludeAbsolutePath.contains(f.getAbsolutePath())) {
                        files.get(i).delete();
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while sorting or deleting is only printed, so cleanup is best-effort.
            e.printStackTrace();
        }
    }

    @Override
    public String getRewardDir() {
        if (videoDir == null) {
            // If rootDir is still null here, the string concatenation gives a path starting with
            // "null".
            videoDir = rootDir + File.separator + rewardDirName;
            File dir = new File(videoDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return videoDir;
    }

    public String getBrandDir() {
        if (brandDir == null) {
            brandDir = rootDir + File.separator + brandDirName;
            File dir = new File(brandDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return brandDir;
    }


    @Override
    public String getSplashDir() {
        if (splashDir == null) {
            splashDir = rootDir + File.separator + splashDirName;
            File dir = new File(splashDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return splashDir;
    }

    @Override
    public String getDefaultDir() {
        if (defaultDir == null) {
            defaultDir = rootDir + File.separator + defaultDirName;
            File dir = new File(defaultDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return defaultDir;
    }

    public final Set<String> collectKeepPaths() {
        Set<String> keepPaths = new HashSet<>();
        // Both the normal and the valid file path of each entry are kept, so the file is protected
        // under whichever name it currently has.
        for (CacheType cacheType : CacheType.INSTANCES.values()) {
            if (cacheType != null && cacheType.getEntry() != null) {
                CacheEntry entry = cacheType.getEntry();
                File normalFile = FileNames.getNormalFile(entry.getDirPath(), entry.getFileName());
                File valiFile = FileNames.getValidFile(entry.getDirPath(), entry.getFileName());
                keepPaths.add(normalFile.getAbsolutePath());
                keepPaths.add(valiFile.getAbsolutePath());
            }
        }

        // Entries held by cache groups are protected the same way.
        for (GroupCacheItem item : CacheGroup.ITEMS.values()) {
            if (item != null && item.getCacheEntry() != null) {
                CacheEntry entry = item.getCacheEntry();
                File normalFile = FileNames.getNormalFile(entry.getDirPath(), entry.getFileName());
                File valiFile = FileNames.getValidFile(entry.getDirPath(), entry.getFileName());
                keepPaths.add(normalFile.getAbsolutePath());
                keepPaths.add(valiFile.getAbsolutePath());
            }
        }

        return keepPaths;
    }



    /**
     * 每个文件夹最多保留 (上限 - 2) 个最新文件,并且排除掉正在使用的
     */

    @Override
    public synchronized void clearCache() {
        Logger.debug("Exec clear video cache ");
        Logger.debug(rootDir);

        // Listing the folders also creates any that are missing, through the getters.
        List<CacheFolder> folders = listCacheFolders();

        // Below API 23 this method deletes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Set<String> keepPaths = null;

            for (CacheFolder folder : folders) {
                File[] allFiles = folder.getFiles();
                int max = folder.getMaxCount();
                // A folder is trimmed only once its file count reaches its limit; a null listing
                // is skipped.
                if (allFiles != null && allFiles.length >= max) {
                    // The keep set is built at most once per call, and only if some folder needs
                    // trimming.
                    if (keepPaths == null) {
                        keepPaths = collectKeepPaths();
                    }

                    // Example: a limit of 10 with 10 files keeps the 8 newest plus any still in
                    // use. A limit of 1 gives -1, clamped to 0, so every unprotected file goes.
                    int maxKeep = max - 2;
                    if (maxKeep < 0) maxKeep = 0;

                    deleteOldFiles(folder.getFiles(), maxKeep, keepPaths);
                }
            }
        }
    }

    public final List<CacheFolder> listCacheFolders() {
        List<CacheFolder> folders = new ArrayList<>();
        File videoDir = new File(getRewardDir());
        // listFiles returns null if the directory cannot be read, and that null is passed to
        // CacheFolder as is.
        File[] f1 = videoDir.listFiles();
        folders.add(new CacheFolder(f1, CacheConfig.getRewardMaxCount()));

        File splashDir = new File(getSplashDir());
        File[] f2 = splashDir.listFiles();
        folders.add(new CacheFolder(f2, CacheConfig.getSplashMaxCount()));

        File brandDir = new File(getBrandDir());
        File[] f3 = brandDir.listFiles();
        folders.add(new CacheFolder(f3, CacheConfig.getBrandMaxCount()));

        File defaultDir = new File(getDefaultDir());
        File[] f4 = defaultDir.listFiles();
        folders.add(new CacheFolder(f4, CacheConfig.getDefaultMaxCount()));
        return folders;
    }

    @Override
    public long getCachedLength(CacheEntry entry) {
        // An entry lacking either a directory or a file name reports 0; the entry itself must not
        // be null.
        if (!TextUtils.isEmpty(entry.getDirPath()) && !TextUtils.isEmpty(entry.getFileName())) {
            return FileNames.getCachedLength(entry.getDirPath(), entry.getFileName());
        }
        return 0L;
    }

    @Override
    public boolean isCached(CacheEntry entry) {
        if (!TextUtils.isEmpty(entry.getDirPath())
                && !TextUtils.isEmpty(entry.getFileName())) {
            // Only the existence of the plain dir/name file is checked; its length and the
            // valid-file name play no part.
            File f = new File(entry.getDirPath(), entry.getFileName());
            return f.exists();
        }
        return false;
    }
}
