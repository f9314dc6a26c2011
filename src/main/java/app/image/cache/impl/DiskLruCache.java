/*
 * Disk store of image bytes, one file per key, kept under maxSize bytes by dropping the least
 * recently used entries. A journal ("CLEAN key size", "READ key", "REMOVE key" lines) keeps the
 * order and sizes across runs; it is rewritten on the executor when it holds many stale lines.
 */
package app.image.cache.impl;

import app.image.StreamSource;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class DiskLruCache implements StreamSource {
    public static final String JOURNAL = "journal";

    public final File directory;
    public final long maxSize;
    public final ExecutorService executor;
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    public long size;
    public int staleLines;
    public Writer journal;

    public DiskLruCache(File directory, long maxSize, ExecutorService executor) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.executor = executor;
        directory.mkdirs();
        readJournal();
    }

    public final synchronized void readJournal() {
        File file = new File(directory, JOURNAL);
        if (file.exists()) {
            LineReader reader = null;
            try {
                reader = new LineReader(new FileInputStream(file), Util.UTF_8);
                while (true) {
                    String[] parts = reader.readLine().split(" ");
                    if (parts.length >= 3 && "CLEAN".equals(parts[0])) {
                        entries.put(parts[1], Long.parseLong(parts[2]));
                    } else if (parts.length >= 2 && "REMOVE".equals(parts[0])) {
                        entries.remove(parts[1]);
                    } else if (parts.length >= 2 && "READ".equals(parts[0])) {
                        entries.get(parts[1]);
                    }
                    staleLines++;
                }
            } catch (EOFException end) {
                // whole journal read
            } catch (Exception e) {
                entries.clear();
            } finally {
                Util.closeQuietly(reader);
            }
        }
        for (Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> entry = it.next();
            if (!new File(directory, entry.getKey()).isFile()) {
                it.remove();
            }
        }
        size = 0;
        for (long length : entries.values()) {
            size += length;
        }
        staleLines -= entries.size();
        rebuildJournal();
    }

    public final synchronized void rebuildJournal() {
        Util.closeQuietly(journal);
        File tmp = new File(directory, JOURNAL + ".tmp");
        boolean written = true;
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), Util.UTF_8))) {
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                writer.write("CLEAN " + entry.getKey() + " " + entry.getValue() + "\n");
            }
        } catch (IOException ignored) {
            written = false;
        }
        File file = new File(directory, JOURNAL);
        if (written) {
            Util.deleteIfExists(file);
            tmp.renameTo(file);
            staleLines = 0;
        } else {
            Util.deleteIfExists(tmp);
        }
        try {
            journal = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), Util.UTF_8));
        } catch (IOException e) {
            journal = null;
        }
    }

    public final void log(String line) {
        if (journal == null) {
            return;
        }
        try {
            journal.write(line + "\n");
            journal.flush();
        } catch (IOException ignored) {
        }
        if (++staleLines > 2000 && staleLines > entries.size()) {
            Runnable rebuild = this::rebuildJournal;
            if (executor != null) {
                executor.submit(rebuild);
            } else {
                rebuild.run();
            }
        }
    }

    @Override
    public synchronized InputStream open(String key) {
        if (key == null || !entries.containsKey(key)) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(new File(directory, key));
            entries.get(key);
            log("READ " + key);
            return in;
        } catch (IOException e) {
            remove(key);
            return null;
        }
    }

    @Override
    public synchronized boolean contains(String key) {
        return key != null && entries.containsKey(key) && new File(directory, key).isFile();
    }

    /**
     * Writes the bytes of a key (through a temporary file) and drops old entries past maxSize.
     */
    public synchronized boolean put(String key, byte[] data) {
        if (key == null || data == null) {
            return false;
        }
        File tmp = new File(directory, key + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        } catch (IOException e) {
            Util.deleteIfExists(tmp);
            return false;
        }
        File file = new File(directory, key);
        Util.deleteIfExists(file);
        if (!tmp.renameTo(file)) {
            return false;
        }
        Long old = entries.put(key, (long) data.length);
        size += data.length - (old == null ? 0 : old);
        log("CLEAN " + key + " " + data.length);
        trimToSize();
        return true;
    }

    public synchronized void remove(String key) {
        Long old = entries.remove(key);
        if (old != null) {
            size -= old;
            Util.deleteIfExists(new File(directory, key));
            log("REMOVE " + key);
        }
    }

    public final void trimToSize() {
        if (maxSize <= 0) {
            return;
        }
        for (String key : new ArrayList<>(entries.keySet())) {
            if (size <= maxSize) {
                break;
            }
            remove(key);
        }
    }

    public synchronized long size() {
        return size;
    }
}
