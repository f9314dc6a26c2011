/*
 * Sends a single HTTP call and returns its status and body. Subclasses set method, contentType and
 * body after the constructor, which may already have appended a RequestBody2 to the URL as form
 * text. execute reads these fields through the getters, opens an HttpURLConnection, sends the
 * headers and any body (compressed when gzip is set), and buffers the whole response into an
 * HttpResponse.
 */
package com.milavia.ad.sdk.internal.api.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.elrovik.animalcrushmatch.StringDecryptor;

public abstract class HttpRequest {

    // request method that writes a body
    public static final String OUTPUT_METHOD;

    static {
        StringDecryptor.decrypt("","");
        OUTPUT_METHOD = StringDecryptor.decrypt("","");
    }

    public String method;

    public String url;

    public String contentType;
    public byte[] body;

    /**
     * When true, execute adds one more request header and compresses the outgoing body; response
     * decompression does not depend on this field.
     */
    public final boolean gzip;

    public HttpRequest(String url, RequestBody2 body) {
        this(url, body, false);
    }

    public HttpRequest(String url, RequestBody2 body, boolean gzip) {
        if (url == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("",""));
        }

        this.url = url;
        this.gzip = gzip;

        // append the body's parameters to the url
        if (body != null) {
            // One of two separators is placed before the form string, chosen by whether the URL
            // already contains a given substring.
            if (url.contains(StringDecryptor.decrypt("",""))) {
                this.url += StringDecryptor.decrypt("","") + body.toFormString();
            } else {
                this.url += StringDecryptor.decrypt("","") + body.toFormString();
            }
        }
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getMethod() {
        return this.method;
    }

    public byte[] getBody() {
        return this.body;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Output is enabled only when the method equals OUTPUT_METHOD and a body is set; QueryRequest
     * never sets body, so it never writes one.
     */
    public boolean isDoOutput() {
        return OUTPUT_METHOD.equals(this.method) && this.body != null;
    }

    public HttpResponse execute() {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(this.getUrl()).openConnection();

            OutputStream os = null;
            InputStream is = null;
            try {
                // Times are in milliseconds: 30 seconds to connect and 8 seconds for each read of
                // the response.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(8000);
                connection.setRequestMethod(getMethod());
                connection.setDoOutput(this.isDoOutput());
                if (getContentType() != null) {
                    connection.setRequestProperty(StringDecryptor.decrypt("",""), getContentType());
                }

                if (this.gzip) {
                    connection.setRequestProperty(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
                }

                connection.setRequestProperty(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
                // This header value comes from a JVM system property and is null when that
                // property is unset.
                connection.setRequestProperty(StringDecryptor.decrypt("",""), System.getProperty(StringDecryptor.decrypt("","")));
                connection.setRequestProperty(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));

                connection.connect();

                if (connection.getDoOutput()) {
                    os = connection.getOutputStream();
                    if (os != null) {
                        byte[] body = this.getBody();
                        // The body is compressed into memory first so the full result is written
                        // in one call; closing gzos writes the stream trailer, without which the
                        // compressed bytes would be incomplete.
                        if (this.gzip) {
                            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            final GZIPOutputStream gzos = new GZIPOutputStream(baos);
                            gzos.write(body);
                            gzos.flush();
                            gzos.close();
                            body = baos.toByteArray();
                        }

                        os.write(body);
                        os.flush();
                        os.close();
                    }
                    // already closed
                    os = null;
                }

                is = connection.getInputStream();
                final String contentEncoding = connection.getContentEncoding();
                // The response is decompressed only when the server's content encoding,
                // lowercased, matches a fixed name.
                if (contentEncoding != null && StringDecryptor.decrypt("","").equals(contentEncoding.toLowerCase())) {
                    is = new GZIPInputStream(is);
                }

                final byte[] buffer = new byte[16384];
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int len;
                // Reads in 16 KB chunks until end of stream, holding the whole body in memory.
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                // The status is read after the body; getInputStream throws for error statuses, so
                // those arrive as exceptions rather than as an HttpResponse, and toString decodes
                // with the platform default charset.
                return new HttpResponse(connection.getResponseCode(), connection.getContentType(), baos.toString());
            } catch (final Exception e) {
                // Any failure, timeouts included, is wrapped in IOException here and then rethrown
                // unchanged by the outer catch, so callers receive a checked exception that
                // execute does not declare.
                throw new IOException(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (final Exception e) {
                        // ignored
                    }

                }

                if (os != null) {
                    try {
                        os.close();
                    } catch (final Exception e) {
                        // ignored
                    }

                }
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is; the
        // RuntimeException return type lets a caller write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
