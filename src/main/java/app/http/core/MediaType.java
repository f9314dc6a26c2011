/*
 * A Content-Type value such as "application/json; charset=utf-8", sent as given.
 */
package app.http.core;

public final class MediaType {
    public final String mediaType;

    private MediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns null for a null or blank value, so a body made with it sends no Content-Type.
     */
    public static MediaType parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return new MediaType(value.trim());
    }

    public String mediaType() {
        return mediaType;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
