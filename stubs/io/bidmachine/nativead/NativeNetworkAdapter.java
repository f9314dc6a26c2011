// Stand-in for BidMachine's native network ad: the assets a network fills in, set in a chain.
package io.bidmachine.nativead;

import io.bidmachine.ImageDataImpl;

public class NativeNetworkAdapter {
    private String title;
    private String description;
    private String callToAction;
    private float rating;
    private ImageDataImpl icon;
    private ImageDataImpl mainImage;
    private String videoUrl;
    private String videoAdm;
    private String clickUrl;
    private boolean networkControlLoadingAssets;

    public NativeNetworkAdapter setTitle(String title) {
        this.title = title;
        return this;
    }

    public NativeNetworkAdapter setDescription(String description) {
        this.description = description;
        return this;
    }

    public NativeNetworkAdapter setCallToAction(String callToAction) {
        this.callToAction = callToAction;
        return this;
    }

    public NativeNetworkAdapter setRating(float rating) {
        this.rating = rating;
        return this;
    }

    public NativeNetworkAdapter setIcon(ImageDataImpl icon) {
        this.icon = icon;
        return this;
    }

    public NativeNetworkAdapter setMainImage(ImageDataImpl mainImage) {
        this.mainImage = mainImage;
        return this;
    }

    public NativeNetworkAdapter setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public NativeNetworkAdapter setVideoAdm(String videoAdm) {
        this.videoAdm = videoAdm;
        return this;
    }

    public NativeNetworkAdapter setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public NativeNetworkAdapter setNetworkControlLoadingAssets(boolean networkControlLoadingAssets) {
        this.networkControlLoadingAssets = networkControlLoadingAssets;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public float getRating() {
        return rating;
    }

    public ImageDataImpl getIcon() {
        return icon;
    }

    public ImageDataImpl getMainImage() {
        return mainImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoAdm() {
        return videoAdm;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public boolean hasVideo() {
        return false;
    }
}
