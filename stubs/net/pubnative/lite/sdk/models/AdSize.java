/* Stand-in for the HyBid (Verve) SDK's banner sizes, in dp. */
package net.pubnative.lite.sdk.models;

public enum AdSize {
    SIZE_320x50(320, 50),
    SIZE_728x90(728, 90);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
