/*
 * Static hooks that each take a VideoEventListener with video or audio event data such as dropped
 * frames, size changes, decoder activity or format changes. Every body is empty, so the arguments
 * are ignored and calls have no effect. Because each returns void and throws nothing, callers may
 * invoke them in any order and any number of times without observable change.
 */
package com.yandex.mobile.ads.impl;

public final class AnalyticsEventReporter {
    public static void onExceptionEvent(VideoEventListener eventTime, Exception throwable) {
    }

    public static void onDroppedFrames(VideoEventListener eventTime, int droppedMs, long totalDropps) {
    }

    public static void onDecoderInputFormatChanged(VideoEventListener eventTime, DecoderCounters decoderCounters) {
    }

    public static void onVideoSizeChanged(VideoEventListener eventTime, VideoSize format) {
    }

    public static void onRenderedFirstFrame(VideoEventListener eventTime, Object surface, long surfaceTime) {
    }

    public static void onDecodingStarted(VideoEventListener eventTime, String str, long initializationTimeMs, long readyToBufferTimeMs) {
    }

    public static void onDecoderReleased(VideoEventListener eventTime, String str) {
    }

    public static void onAudioUnderrun(VideoEventListener eventTime, int bufferSize, long bufferSizeMs) {
    }

    public static void onAudioInputFormatChanged(VideoEventListener eventTime, Format format, DecoderReuseEvaluation decoderReuse) {
    }

    public static void onVideoDecoderInitialized(VideoEventListener eventTime, DecoderCounters decoderCounters) {
    }
}
