/*
 * Stand-in for the Pangle SDK's file helper: deletes a file or a folder with its content.
 */
package com.bytedance.sdk.component.utils;

import java.io.File;

public final class g {

    public static void a(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) a(child);
        }
        file.delete();
    }
}
