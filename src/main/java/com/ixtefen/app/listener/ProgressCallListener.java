/*
 * Adds progress reporting to CallListener, both as one integer and as current and total byte
 * counts.
 */
package com.ixtefen.app.listener;

/**
 * 带进度回调的数据监听器接口
 */
public interface ProgressCallListener<T> extends CallListener<T> {

    void onProgress(int progress);

    void onProgressBytes(long current, long total);
}
