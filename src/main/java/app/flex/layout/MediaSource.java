/*
 * The media a brick shows: its url and size in layout units.
 */
package app.flex.layout;

public class MediaSource {
    public final String url;
    public final float width;
    public final float height;

    public MediaSource(String url, float width, float height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }
}
