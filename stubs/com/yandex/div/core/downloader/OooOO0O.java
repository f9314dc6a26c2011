// Stand-in for the DivKit SDK's generated factory OooOO0O: builds a new DownloadManager on each get().
package com.yandex.div.core.downloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOO0O implements Factory<DownloadManager> {
    public OooOO0O() {
    }

    public static OooOO0O OooO00o() {
        return new OooOO0O();
    }

    @Override
    public DownloadManager get() {
        return new DownloadManager();
    }
}
