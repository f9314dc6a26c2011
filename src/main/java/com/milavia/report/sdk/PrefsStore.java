/*
 * Wraps one named SharedPreferences file opened through the context held by ReportManager2, so
 * that context must be available before construction.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 封装，每个名称对应独立的 SharedPreferences 文件。
 */
public final class PrefsStore {

    public static final Map<String, PrefsStore> instances = new HashMap<>();
    public SharedPreferences preferences;

    /**
     * Both setters use apply(), which updates the in-memory value at once and writes to disk in
     * the background without reporting failure.
     */
    public void putInt2(@NonNull String key, int val) {
        preferences.edit().putInt(key, val).apply();
    }

    public void putLong2(@NonNull String key, long val) {
        preferences.edit().putLong(key, val).apply();
    }

    /**
     * 按名称打开偏好存储
     *
     * @param name        偏好文件名称
     * @param contextMode 打开模式，如 {@link Context#MODE_PRIVATE}
     */
    public PrefsStore(String name, int contextMode) {
        Context ctx = ReportManager2.getContext();
        this.preferences = ctx.getSharedPreferences(name, contextMode);
    }
}
