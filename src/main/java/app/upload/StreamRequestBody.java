/*
 * Streams a file, an input stream or an Okio source as a request body with a given media type and
 * file name. The shorter constructors work out the media type and length, then delegate to the
 * full constructor. writeTo copies the whole source into the sink once and closes it.
 */
package app.upload;

import http.ContentType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import util.HttpUtils;

public class StreamRequestBody extends RequestBody {
    public final Source source;
    public final MediaType mediaType;
    public final String fileName;
    public final long length;

    /**
     * The media type is picked from the file name. The length is the file's size at the moment of
     * construction.
     */
    public StreamRequestBody(File file) throws FileNotFoundException {
        this(Okio.source(file), ContentType.fromFileName(file.getName()), file.getName(), file.length());
    }

    // A file stream's available bytes are what is left of its file; any other stream's length is unknown (-1).
    public StreamRequestBody(InputStream stream, String fileName) throws IOException {
        this(Okio.source(stream), ContentType.STREAM, fileName, stream instanceof FileInputStream ? stream.available() : -1);
    }

    public StreamRequestBody(Source source, MediaType type, String fileName, long length) {
        this.source = source;
        this.mediaType = type;
        this.fileName = fileName;
        this.length = length;
    }

    public String getFileName() {
        return fileName;
    }

    // A zero length is reported as unknown (-1).
    @Override
    public long contentLength() {
        long j = this.length;
        if (j == 0) {
            return -1;
        }
        return j;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The source is closed in finally even when copying fails, so a second writeTo call, such
        // as a retry, cannot replay the data.
        try {
            sink.writeAll(this.source);
        } finally {
            HttpUtils.closeStream(this.source);
        }
    }
}
