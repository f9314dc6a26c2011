/*
 * A video a brick plays, with its cover image.
 */
package app.flex.layout;

public class VideoSource extends MediaSource {
    public final String coverUrl;

    public VideoSource(String url, String coverUrl, float width, float height) {
        super(url, width, height);
        this.coverUrl = coverUrl;
    }
}
