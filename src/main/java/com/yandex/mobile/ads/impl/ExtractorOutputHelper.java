/*
 * Static adapters that forward sample reads and writes to a TrackOutput.
 */
package com.yandex.mobile.ads.impl;

import java.io.IOException;

public final class ExtractorOutputHelper {
    /**
     * Returns readSampleData's result unchanged and lets its IOException reach the caller.
     */
    public static int readSample(TrackOutput sampleQueue, DataReader decoderInputBuffer, int readFlags, boolean loadingFinished) throws IOException {
        return sampleQueue.readSampleData(decoderInputBuffer, readFlags, loadingFinished);
    }

    /**
     * Passes the int and byte array straight to writeSampleData with nothing returned.
     */
    public static void writeSample(TrackOutput sampleQueue, int sameName, ParsableByteArray parsableByteArray) {
        sampleQueue.writeSampleData(sameName, parsableByteArray);
    }
}
