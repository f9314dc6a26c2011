/* Stand-in for the Mintegral (MBridge) SDK: a banner size, by its type constant or a custom width
 * and height in dp. */
package com.mbridge.msdk.out;

public class BannerSize {
    public final int type;
    public final int width;
    public final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
