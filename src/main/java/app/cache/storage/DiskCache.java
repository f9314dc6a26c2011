/*
 * Tracks cached files in one directory as a key-to-File map ordered by access, and keeps their
 * total size under maxSize by deleting the least recently used files that no reference holds. The
 * constructor checks the directory and loads existing files on the IO pool. getFile registers new
 * keys and schedules a trim, which is debounced on the main thread and then run on the IO pool.
 * retain and release bracket use of a file so that trimTo skips it, and listeners hear about added
 * and removed keys.
 */
package app.cache.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.cache.ProxyConfig;
import app.cache.ProxyServer;
import app.cache.db.CacheDatabase;
import app.threadpool.PriorityRunnable;
import app.threadpool.ThreadPools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DiskCache extends StoragePath {

  public interface Listener {
    void onEntriesRemoved(Set<String> keys);

    void onEntryAdded(String key);
  }


  /**
   * Access order means every get or put moves a key to the end, so iteration starts at the least
   * recently used entry, which trimTo evicts first.
   */
  public final LinkedHashMap<String, File> entries = new LinkedHashMap<>(
      0, 0.75f, true);
  public final File directory;
  public final ReentrantReadWriteLock.ReadLock readLock;
  public final ReentrantReadWriteLock.WriteLock writeLock;
  /**
   * A concurrent set, so listeners can be added while another thread iterates over them to notify.
   */
  public final Set<Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<Listener, Boolean>());
  public volatile long maxSize = 100 * 1024 * 1024;
  public volatile float trimRatio = 0.5f;
  public final ReferenceCounter inUse = new ReferenceCounter();
  public final Runnable cleanupTask = new Runnable() {
    @Override
    public void run() {
      ThreadPools.executeIo(new PriorityRunnable("cleanupCmd", 1) {
        @Override
        public void run() {
          trimTo(maxSize);
        }
      });
    }
  };
  public final Handler handler = new Handler(Looper.getMainLooper());

  public DiskCache(File dir) throws IOException {
    ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    readLock = rwl.readLock();
    writeLock = rwl.writeLock();

    if (dir == null || !dir.exists() || !dir.isDirectory() || !dir.canRead()
        || !dir.canWrite()) {
      String err = dir == null ? " dir null" : "exists: " + dir.exists() + ", isDirectory: " + dir.isDirectory() + ", canRead: " + dir.canRead() + ", canWrite: " + dir.canWrite();
      throw new IOException(
          "dir error!  " + err);
    }
    directory = dir;

    // Loading is asynchronous, so the constructor returns before existing files are in the map and
    // early lookups can miss them.
    ThreadPools.executeIo(new PriorityRunnable("DiskLruCache", 5) {
      @Override
      public void run() {
        loadEntries();
      }
    });
  }

  public void addListener(Listener listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  @Override
  public void retain(String key) {
    if (!TextUtils.isEmpty(key)) {
      inUse.acquire(key);
    }
  }

  @Override
  public File getFile(String key) {
    writeLock.lock();
    File file = this.entries.get(key);
    writeLock.unlock();
    if (file != null) {
      // Cache Hit
      return file;
    } else {
      // On a miss only a path under directory is recorded and nothing is created on disk;
      // File.length of a file not yet written is 0, so it adds nothing in trimTo.
      file = new File(directory, key);
      writeLock.lock();
      this.entries.put(key, file);
      writeLock.unlock();

      for (Listener listener : listeners) {
        listener.onEntryAdded(key);
      }

      // A new entry was added, check the size later.
      scheduleTrim();
      return file;
    }
  }

  @Override
  public void release(String key) {
    if (!TextUtils.isEmpty(key)) {
      inUse.release(key);
    }
  }

  @Override
  public File tryGetFile(String key) {
    File file = null;
    // Gives up instead of waiting when the lock is contended, returning null just as for an
    // unknown key, and never adds an entry.
    if (this.writeLock.tryLock()) {
      file = this.entries.get(key);
      this.writeLock.unlock();
    }
    return file;
  }

  /**
   * Gets key for file.
   */
  public final String keyOf(File file) {
    // trimTo checks the ReferenceCounter with this name, so retain protects a file only if its key
    // equals that file's name.
    return file.getName();
  }

  public final void scheduleTrim() {
    // Removing the pending task first debounces: any number of calls within 10 seconds give one
    // trim, 10 seconds after the last call. The task only passes trimTo to the IO pool, which
    // keeps disk work off the main thread.
    handler.removeCallbacks(cleanupTask);
    // Delay 10 seconds to reduce cleanup.
    handler.postDelayed(cleanupTask, 10 * 1000);
  }

  public void setMaxSize(long maxSize) {
    this.maxSize = maxSize;
    // reCalculate whether need trim.
    scheduleTrim();
  }

  /**
   * Removes all files in the caches.
   */
  public void clear() {
    ProxyServer server = ProxyServer.getInstance();
    server.stopAll();
    Context context = ProxyConfig.getAppContext();
    if (context != null) {
      CacheDatabase.getInstance(context).clear(0);
    }
    // Cancels any pending trim to maxSize, then trims to 0, which removes every file not held
    // through retain.
    handler.removeCallbacks(cleanupTask);
    ThreadPools.executeIo(new PriorityRunnable("clear", 1) {
      @Override
      public void run() {
        trimTo(0);
      }
    });
  }

  /**
   * Trims to specified size. The removed files are deleted in background.
   *
   * @param size size to trim.
   */
  public final void trimTo(long size) {
    boolean continueTrim = true;
    final HashSet<File> tmpFiles = new HashSet<>();
    HashSet<String> removedKeys = null;

    this.writeLock.lock();
    try {
      long curSize = 0;
      for (Map.Entry<String, File> entry : entries.entrySet()) {
        File file = entry.getValue();
        curSize += file.length();
      }
      // Trimming starts only above the limit but then goes well below it: with maxSize 100 MiB and
      // trimRatio 0.5, a 120 MiB cache is cut to 50 MiB, so a trim does not follow every new file.
      if (curSize <= size) {
        // no need trim.
        continueTrim = false;
      } else {
        size = (long) (size * trimRatio);
        removedKeys = new HashSet<>();
        for (Map.Entry<String, File> entry : entries.entrySet()) {
          File file = entry.getValue();
          if (file == null || (!file.exists() && !inUse.isInUse(entry.getKey()))) {
            // if the file is not exists and not in use, also remove the entry.
            removedKeys.add(entry.getKey());
          } else if (!inUse.isInUse(keyOf(file))) {
            // files in use are skipped.
            long fileSize = file.length();
            // Renaming under the lock frees the key's path at once and leaves the slower delete to
            // the background task; a failed rename keeps the entry and its size.
            File tmpFile = new File(file.getAbsolutePath() + "-tmp");

            // rename the file, if success, we can safely delete the file later.
            if (file.renameTo(tmpFile)) {
              tmpFiles.add(tmpFile);
              curSize -= fileSize;
              removedKeys.add(entry.getKey());
            }
          }
          if (curSize <= size) {
            break;
          }
        }

        // Keys are removed after the loop because removing while iterating entrySet would throw
        // ConcurrentModificationException.
        for (String key : removedKeys) {
          entries.remove(key);
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      this.writeLock.unlock();
    }

    if (!continueTrim) {
      return;
    }

    // Listeners run outside the lock and receive every removed key, including keys whose file was
    // already gone.
    for (Listener listener : listeners) {
      listener.onEntriesRemoved(removedKeys);
    }

    ThreadPools.executeIo(new PriorityRunnable("trimSize", 1) {
      @Override
      public void run() {
        // Safe delete tmp files.
        for (File file : tmpFiles) {
          try {
            file.delete();
          } catch (Throwable e) {
          }
        }
      }
    });
  }

  /**
   * Load entries to memory, invoked on start up for the first time.
   */
  public final void loadEntries() {
    writeLock.lock();
    try {
      File[] files = this.directory.listFiles();
      if (files != null && files.length > 0) {
        // build file -> last modified map.
        final HashMap<File, Long> modifiedTimes = new HashMap<>(files.length);
        final ArrayList<File> validFiles = new ArrayList<>(files.length);
        for (File file : files) {
          if (file.isFile()) {
            validFiles.add(file);
            modifiedTimes.put(file, file.lastModified());
          }
        }
        // Sort
        Collections.sort(validFiles, new Comparator<File>() {
          @Override
          public int compare(File lhs, File rhs) {
            // Long will auto unbox to long.
            long delta = modifiedTimes.get(lhs) - modifiedTimes.get(rhs);
            if (delta < 0) {
              return -1;
            }
            if (delta > 0) {
              return 1;
            }
            return 0;
          }
        });
        // Load entries.
        for (File file : validFiles) {
          entries.put(keyOf(file), file);
        }
      }
    } finally {
      writeLock.unlock();
    }
    scheduleTrim();
  }

  /**
   * reference counter for entries.
   * <br>
   * This class is used to identify if the file is in use.
   */
  public static final class ReferenceCounter {

    /**
     * A key is present only while its count is at least 1, so isInUse is a containment test.
     * Releasing an unknown key is ignored, and two acquires need two releases before the file can
     * be trimmed.
     */
    public final Map<String, Integer> counts = new HashMap<>();

    public synchronized void acquire(String key) {
      if (!TextUtils.isEmpty(key)) {
        Integer count = counts.get(key);
        if (count == null) {
          counts.put(key, 1);
        } else {
          counts.put(key, count + 1);
        }
      }
    }

    public synchronized boolean isInUse(String key) {
      if (!TextUtils.isEmpty(key)) {
        return counts.containsKey(key);
      }
      return false;
    }

    public synchronized void release(String key) {
      if (!TextUtils.isEmpty(key)) {
        Integer count = counts.get(key);
        if (count != null) {
          if (count == 1) {
            counts.remove(key);
          } else {
            counts.put(key, count - 1);
          }
        }
      }
    }
  }
}
