// Stand-in for the Yandex Mobile Ads SDK's obfuscated ExoPlayer PriorityTooLowException: a
// download step that yielded to a higher-priority task and is retried.
package com.yandex.mobile.ads.impl;

import java.io.IOException;

public class cz0 extends IOException {
    public cz0(String message) {
        super(message);
    }
}
