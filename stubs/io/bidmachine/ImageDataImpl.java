// Stand-in for BidMachine's image asset: an image by URL (nothing is fetched here).
package io.bidmachine;

public class ImageDataImpl {
    private final String remoteUrl;

    public ImageDataImpl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
