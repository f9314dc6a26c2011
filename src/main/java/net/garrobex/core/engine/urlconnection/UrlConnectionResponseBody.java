/*
 * The body of an HttpURLConnection response: read from the error stream when the status is an
 * error, else from the input stream; closing it disconnects the connection.
 */
package net.garrobex.core.engine.urlconnection;

import app.http.core.ResponseBody2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class UrlConnectionResponseBody extends ResponseBody2 {
    public final HttpURLConnection connection;
    public final ConnectionInputStream stream;

    public UrlConnectionResponseBody(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        this.stream = new ConnectionInputStream(in, connection);
    }

    @Override
    public String string() {
        byte[] data = bytes();
        return data == null ? null : new String(data, charset());
    }

    private Charset charset() {
        String type = connection.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase(java.util.Locale.US).startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", ""));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    @Override
    public long contentLength() {
        return connection.getContentLengthLong();
    }

    /**
     * Reads the whole body and closes it; null when reading fails.
     */
    @Override
    public byte[] bytes() {
        if (stream.stream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            close();
        }
    }

    @Override
    public InputStream byteStream() {
        return stream;
    }

    @Override
    public void close() {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
