/*
 * Media types of the upload request bodies.
 */
package http;

import java.net.URLConnection;

import okhttp3.MediaType;

public final class ContentType {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");

    /**
     * The type guessed from the file name's extension, else STREAM.
     */
    public static MediaType fromFileName(String fileName) {
        String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType == null ? STREAM : mediaType;
    }
}
