/*
 * Wraps another request body so its upload can be watched. writeTo records the total length, then
 * sends the wrapped body's output through ProgressSink. That sink's write adds each chunk's size
 * to bytesWritten and posts reportProgress through HttpUtils.post. reportProgress hands the
 * listener the raw byte counts on every call. It gives a progress value and a log line only when
 * that value differs from lastProgress. Listener calls are skipped when there is no listener or
 * the owner is destroyed; the log is written either way.
 */
package app.upload;

import androidx.lifecycle.LifecycleOwner;

import com.ixtefen.app.listener.ProgressCallListener;
import com.ixtefen.aa.net.lifecycle.HttpLifecycleManager;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import mellevia.BaseRequest;

import util.HttpUtils;
import logging.Logger;

public class ProgressRequestBody extends RequestBody {
    public final RequestBody body;
    public long bytesWritten;
    public long totalBytes;
    public final LifecycleOwner owner;
    public final BaseRequest<?> progressCallback;
    public int lastProgress;
    public final ProgressCallListener<?> uploadListener;

    public ProgressRequestBody(BaseRequest<?> callback, RequestBody rawBody, LifecycleOwner owner, ProgressCallListener<?> uploadListener) {
        this.progressCallback = callback;
        this.body = rawBody;
        this.owner = owner;
        this.uploadListener = uploadListener;
    }

    @Override
    public long contentLength() throws IOException {
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // This is read on each writeTo call so reportProgress has a total to measure against. It
        // is -1 when the wrapped body does not know its length.
        this.totalBytes = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        this.body.writeTo(bufferedSink);
        // The buffer sits in front of ProgressSink, so bytes still held in it have been neither
        // counted nor forwarded. Without this flush the tail of the body could stay in the buffer.
        bufferedSink.flush();
    }

    // Forwards writes to the real sink and reports upload progress after each one.
    public class ProgressSink extends ForwardingSink {
        public ProgressSink(Sink sink) {
            super(sink);
        }

        private void reportProgress() {
            if (ProgressRequestBody.this.uploadListener != null && HttpLifecycleManager.isNotDestroyed(ProgressRequestBody.this.owner)) {
                ProgressRequestBody.this.uploadListener.onProgressBytes(ProgressRequestBody.this.totalBytes, ProgressRequestBody.this.bytesWritten);
            }
            // lastProgress starts at 0, so a computed progress of 0 never fires onProgress. A
            // value equal to the last one reported is also dropped.
            int progress = HttpUtils.getProgress(ProgressRequestBody.this.totalBytes, ProgressRequestBody.this.bytesWritten);
            if (progress != ProgressRequestBody.this.lastProgress) {
                ProgressRequestBody.this.lastProgress = progress;
                if (ProgressRequestBody.this.uploadListener != null && HttpLifecycleManager.isNotDestroyed(ProgressRequestBody.this.owner)) {
                    ProgressRequestBody.this.uploadListener.onProgress(progress);
                }
                Logger.log(ProgressRequestBody.this.progressCallback, StringDecryptor.decrypt("", "") + ProgressRequestBody.this.bytesWritten + StringDecryptor.decrypt("", "") + ProgressRequestBody.this.totalBytes + StringDecryptor.decrypt("", "") + progress + StringDecryptor.decrypt("", ""));
            }
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // The chunk is forwarded before it is counted, so bytesWritten never runs ahead of
            // what reached the real sink. A write that throws leaves the count unchanged.
            super.write(source, byteCount);
            ProgressRequestBody.this.bytesWritten += byteCount;
            // The posted task reads totalBytes and bytesWritten when it runs, not when it was
            // posted, so several queued reports can see the same later count.
            HttpUtils.post(new Runnable() {
                @Override
                public void run() {
                    reportProgress();
                }
            });
        }
    }
}
