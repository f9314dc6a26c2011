/*
 * Holds one ad request's placement, size, clickable and autoplay flags and an extras map. These
 * are filled through AdRequestBuilder.build() or directly through the public fields and two static
 * setters.
 */
package com.milavia.ad.sdk;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class AdRequest2 {
    public String placement;
    public int width;
    public int height;
    public boolean clickable;
    public Map<String, AbstractAdComponent> extras;
    public boolean autoplay;

    /**
     * Both static setters write the flag into the given request and return the value just written,
     * so the call can be used as an expression.
     */
    public static boolean setAutoplay(AdRequest2 request, boolean value) {
        request.autoplay = value;
        return value;
    }

    public static boolean setClickable(AdRequest2 request, boolean value) {
        request.clickable = value;
        return value;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getPlacement() {
        return placement;
    }

    public Map<String, AbstractAdComponent> getExtras() {
        return extras;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public static class AdRequestBuilder {
        public String placement;
        public int width;
        public int height;
        public boolean clickable;
        public final Map<String, AbstractAdComponent> extras;
        public boolean autoplay;

        /**
         * The extras map is handed over by reference, so entries put into the builder's map after
         * build() also appear in the built request.
         */
        public AdRequest2 build() {
            AdRequest2 ad = new AdRequest2();
            ad.placement = placement;
            ad.width = width;
            ad.height = height;
            ad.clickable = autoplay;
            ad.extras = extras;
            ad.autoplay = clickable;
            return ad;
        }

        /**
         * Extras starts as an empty map; width and height stay 0 and placement stays null unless
         * their setters run.
         */
        public AdRequestBuilder() {
            this.extras = new HashMap<>();
        }

        public AdRequestBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdRequestBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public AdRequestBuilder setClickable(boolean clickable) {
            this.autoplay = clickable;
            return this;
        }

        public AdRequestBuilder setPlacement(@NonNull String placement) {
            this.placement = placement;
            return this;
        }
    }
}
