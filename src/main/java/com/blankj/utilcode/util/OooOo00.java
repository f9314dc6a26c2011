/*
 * Streams an InputStream into a file through a buffered output, optionally reporting progress to
 * an OooO00o listener. The static OooO00o sets both the buffer size and the chunk size, 524288
 * bytes. The path overload overwrites rather than appends and takes no listener.
 */
package com.blankj.utilcode.util;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写辅助类
 */

public final class OooOo00 {

    /**
     * 默认缓存 512kB
     */
    public static int OooO00o = 524288;

    public static boolean OooO00o(File file, InputStream is, boolean append, OooO00o listener) {
        // Fails before opening anything when the stream is null or UtilsBridge.createOrExistsFile(file) is false.
        if (is == null || !UtilsBridge.createOrExistsFile(file)) {
            Log.e("FileIOUtils", "create file <" + file + "> failed.");
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file, append), OooO00o);
            if (listener == null) {
                byte data[] = new byte[OooO00o];
                for (int len; (len = is.read(data)) != -1; ) {
                    os.write(data, 0, len);
                }
            } else {
                // The listener first receives 0, then bytes written so far divided by
                // is.available() as read once before copying. For example, 1,048,576 available
                // bytes and a first 524,288-byte chunk report 0.5.
                double totalSize = is.available();
                listener.OooO00o(0);
                byte data[] = new byte[OooO00o];
                int len;
                int curSize = 0;
                while ((len = is.read(data)) != -1) {
                    os.write(data, 0, len);
                    curSize += len;
                    listener.OooO00o(curSize / totalSize);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The input stream is closed on success and on failure alike, so callers must not
            // reuse it.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static boolean OooO0O0(String filePath, InputStream is) {
        return OooO00o(UtilsBridge.getFileByPath(filePath), is, false, null);
    }

    /**
     * 写入进度监听
     */
    public interface OooO00o {

        void OooO00o(double progress);
    }
}
