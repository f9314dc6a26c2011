// Stand-in for the DivKit SDK's patch downloader: a type the DivKit graph provides.
package com.yandex.div.core.downloader;

public interface Downloader {
}
