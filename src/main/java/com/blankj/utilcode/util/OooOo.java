/*
 * File-system helpers for recursive directory deletion, copying or moving files and directories,
 * and creating files or directories on demand. Copying dispatches on whether the source is a
 * directory: directories are walked recursively and each file goes through OooO0o. OooO0o writes
 * the destination through UtilsBridge.writeFileFromIS and, when moving, deletes the source afterwards. An
 * optional OooO00o callback decides whether an existing destination file is replaced.
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 文件工具类
 */
public final class OooOo {

    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * 删除整个目录
     */
    public static boolean OooO(File dir) {
        // Deletes depth-first: files first, then subdirectories recursively, then the directory
        // itself. It stops at the first failure, and whatever was already removed stays gone.
        if (dir == null) return false;
        // dir doesn't exist then return true
        if (!dir.exists()) return true;
        // dir isn't a directory then return false
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) return false;
                } else if (file.isDirectory()) {
                    if (!OooO(file)) return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 复制文件或复制目录
     */
    public static boolean OooO00o(File srcFile, File destFile, OooO00o listener) {
        if (srcFile == null) return false;
        if (srcFile.isDirectory()) {
            return OooO0OO(srcFile, destFile, listener);
        }
        return OooO0Oo(srcFile, destFile, listener);

    }

    /**
     * 根据路径复制文件或复制目录
     */
    public static boolean OooO0O0(String srcPath, String destPath) {
        // A path that OooOO0O turns into null makes the copy return false.
        return OooO00o(OooOO0O(srcPath), OooOO0O(destPath), null);
    }

    /**
     * 复制目录
     */
    public static boolean OooO0OO(File srcDir, File destDir, OooO00o listener) {
        return OooO0o0(srcDir, destDir, listener, false);
    }

    /**
     * 复制文件
     */
    public static boolean OooO0Oo(File srcFile, File destFile, OooO00o listener) {
        return OooO0o(srcFile, destFile, listener, false);
    }

    /**
     * 创建或存在目录
     */
    public static boolean OooO0oO(File file) {
        // An existing path counts only if it is a directory; otherwise mkdirs also creates any
        // missing parents.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 创建或存在文件
     */
    public static boolean OooO0oo(File file) {
        // An existing directory at the path returns false. A path with no parent component also
        // fails, because OooO0oO rejects null.
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        if (!OooO0oO(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件
     */
    public static boolean OooOO0(File file) {
        // A missing file counts as deleted; a directory is never deleted here and returns false.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * 根据文件路径获取文件
     */
    public static File OooOO0O(String filePath) {
        return UtilsBridge.isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * 复制或移动目录
     */
    public static boolean OooO0o0(File srcDir, File destDir, OooO00o listener, boolean isMove) {
        if (srcDir == null || destDir == null) return false;
        // The trailing separators make the containment test match whole path segments. With source
        // "/a/b", the destination "/a/bc" is allowed but "/a/b/c" is refused, since copying into
        // the source tree would make the walk visit its own output.
        String srcPath = srcDir.getPath() + File.separator;
        String destPath = destDir.getPath() + File.separator;
        if (destPath.startsWith(srcPath)) return false;
        if (!srcDir.exists() || !srcDir.isDirectory()) return false;
        if (!OooO0oO(destDir)) return false;
        File[] files = srcDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Each entry keeps its name under the destination directory.
                File oneDestFile = new File(destPath + file.getName());
                if (file.isFile()) {
                    if (!OooO0o(file, oneDestFile, listener, isMove)) return false;
                } else if (file.isDirectory()) {
                    if (!OooO0o0(file, oneDestFile, listener, isMove)) return false;
                }
            }
        }
        // When moving, the source tree is deleted only after every entry was handled successfully;
        // a plain copy returns true here.
        return !isMove || OooO(srcDir);
    }

    /**
     * 复制或移动文件
     */
    public static boolean OooO0o(File srcFile, File destFile, OooO00o listener, boolean isMove) {
        if (srcFile == null || destFile == null) return false;
        // srcFile equals destFile then return false
        if (srcFile.equals(destFile)) return false;
        // srcFile doesn't exist or isn't a file then return false
        if (!srcFile.exists() || !srcFile.isFile()) return false;
        // If the destination exists, a null listener or a true answer replaces it. A false answer
        // leaves it in place and still reports success.
        if (destFile.exists()) {
            if (listener == null || listener.OooO00o(srcFile, destFile)) { // require delete the old file
                if (!destFile.delete()) { // unsuccessfully delete then return false
                    return false;
                }
            } else {
                return true;
            }
        }
        if (!OooO0oO(destFile.getParentFile())) return false;
        try {
            // Succeeds only if the write succeeds and, when moving, the source file is deleted; a
            // plain copy ignores the second condition.
            return UtilsBridge.writeFileFromIS(destFile.getAbsolutePath(), new FileInputStream(srcFile))
                    && !(isMove && !OooOO0(srcFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public interface OooO00o {
        /**
         * 是否替换
         */
        boolean OooO00o(File srcFile, File destFile);
    }

}
