// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type TrackOutput: the sample sink an extractor writes into.
package com.yandex.mobile.ads.impl;

import java.io.IOException;

public interface TrackOutput {
    int readSampleData(DataReader input, int length, boolean allowEndOfInput) throws IOException;

    void writeSampleData(int length, ParsableByteArray data);
}
