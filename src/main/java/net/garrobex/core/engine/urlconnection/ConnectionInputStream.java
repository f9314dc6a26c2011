/*
 * Wraps a response input stream together with its HttpURLConnection, so that closing the stream
 * also disconnects the connection. Every other method forwards to the wrapped stream.
 */
package net.garrobex.core.engine.urlconnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 *
 * 为了在close方法时调用HttpURLConnection.disconnect()方法
 *
 */

public class ConnectionInputStream extends java.io.InputStream{
    public InputStream stream;
    public HttpURLConnection connection;

    /**
     * Either argument may be null; every method checks for null before using it.
     */
    public ConnectionInputStream(InputStream inputStream, HttpURLConnection connection){
        this.stream=inputStream;
        this.connection=connection;
    }


    @Override
    public int available() throws IOException {
        return stream!=null?stream.available():0;
    }

    @Override
    public void close() throws IOException {
        // Both references are cleared after use, so a second close does nothing.
        if(stream!=null){
            stream.close();
            stream=null;
        }

        if(connection!=null){
            connection.disconnect();
            connection=null;
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        if(stream!=null)
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream!=null?stream.markSupported():false;
    }

    @Override
    public int read() throws IOException {
        // Once the stream is closed it is null, and each read returns -1, skip and available return 0,
        // while mark and reset do nothing.
        return stream!=null?stream.read():-1;
    }

    @Override
    public void reset() throws IOException {
        if(stream!=null)
        stream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return stream!=null?stream.skip(byteCount):0;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return stream!=null?stream.read(buffer):-1;
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        return stream!=null?stream.read(buffer,offset,byteCount):-1;
    }
}
