// Stand-in for the DivKit SDK's download manager: a type the DivKit graph provides.
package com.yandex.div.core.downloader;

public interface DownloadManager {
}
