/*
 * A Content-Type value such as "application/json; charset=utf-8", sent as given.
 */
package app.http.core;

public final class MediaType2 {
    public final String mediaType;

    private MediaType2(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns null for a null or blank value, so a body made with it sends no Content-Type.
     */
    public static MediaType2 parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return new MediaType2(value.trim());
    }

    public String mediaType() {
        return mediaType;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
