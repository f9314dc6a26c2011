/*
 * Sink for one event packed in a Bundle; EventReporterWrapper implements it and discards any
 * failure.
 */
package com.yandex.metrica.rtm.wrapper;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface DataReporter {

    void reportData(@NonNull Bundle event);

}
