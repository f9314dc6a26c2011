/*
 * Files of a cached video: the finished file, and the ".temp" file a download writes first.
 */
package app.video.impl.file;

import java.io.File;

public class FileNames {

    public static File getNormalFile(String dir, String name) {
        return new File(dir, name);
    }

    public static File getValidFile(String dir, String name) {
        return new File(dir, name + ".temp");
    }

    /** Bytes cached so far: the finished file, else the part downloaded. */
    public static long getCachedLength(String dir, String name) {
        File done = getNormalFile(dir, name);
        if (done.exists()) {
            return done.length();
        }
        File part = getValidFile(dir, name);
        return part.exists() ? part.length() : 0L;
    }
}
