// Stand-in for AppMetrica's WorkCompletionCallback.
package com.yandex.metrica.impl.core;

public interface WorkCompletionCallback {
    void onComplete();
}
