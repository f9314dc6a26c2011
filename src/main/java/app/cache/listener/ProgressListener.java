/*
 * Hears the download progress of a preload, in percent.
 */
package app.cache.listener;

import app.cache.UrlRotator;

public interface ProgressListener {
    void onProgress(UrlRotator urls, int percent);
}
