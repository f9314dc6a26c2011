/*
 * Native ad base whose view is a FunNativeView kept in a public field, which must be assigned
 * before getNativeView is called.
 */
package com.milavia.ad.sdk;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.torvifen.sdk.FunNativeView;

public abstract class NativeViewAd extends NativeAdBase {
    public FunNativeView nativeView;

    @Override // com.milavia.ad.sdk.NativeAdBase
    public final FunNativeView getNativeView() {
        FunNativeView funNativeView = this.nativeView;
        if (funNativeView != null) {
            return funNativeView;
        }
        throw new IllegalStateException(StringDecryptor.decrypt("", ""));
    }

    protected NativeViewAd() {
        super(null);
    }
}
