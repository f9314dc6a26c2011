/*
 * Connects an ad key to a view loader and sends each show request down one of two display paths,
 * chosen by the container's type. Before showing, it registers a record for the key in the
 * loader's queue. It may also fail the show early when the flavor's policy decides to handle the
 * key's rip info. The view is created on first access and cached.
 */
package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.view.View;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdData;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.ContainerProvider;
import com.milavia.ad.sdk.NativeAdBase;
import com.milavia.ad.sdk.SimpleAdBase;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.milavia.ad.sdk.internal.api.flavor.RipperPolicy;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

public class NativeAdWrapper<A, B extends View> implements AdLoader2 {

    public final A key;
    public final Callback callback;
    public final AdData model;
    public final AbstractAdViewLoader<A, B> loader;
    public B view;

    public NativeAdWrapper(Callback callback, A key, AbstractAdViewLoader<A, B> loader) {
        // The model is null for wrappers made through this constructor.
        this(callback, key, null, loader);
    }

    public NativeAdWrapper(Callback callback, A key, AdData model, AbstractAdViewLoader<A, B> loader) {
        this.callback = callback;
        this.key = key;
        this.model = model;
        this.loader = loader;
    }

    @Override
    public AdData getModel() {
        return model;
    }

    @Override
    public final void show(Activity activity, ContainerProvider container, String adTag, AdCallback callback) {
        // Any null argument is rejected before any state is touched.
        if (activity == null || container == null || adTag == null || callback == null)
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        final ItemQueue<A> queue = loader.findLoader(key);
        if (queue != null) {
            Record record = queue.recordOf(key);
            // A record is added only if the key has none, and it copies the priority of the
            // queue's own record.
            if (record == null) {
                record = new Record(adTag, queue.getRecord().priority);
                queue.putRecord(key, record);
            }
        }
        final AbstractAdLoader adLoader = loader.getLoader();
        if (adLoader != null) {
            final RipperPolicy policy = Flavors.flavor.resolvePolicy(adLoader.getPid().tag, adLoader.getAdType());
            if (policy != null) {
                // When the policy is disabled, shouldHandle receives null instead of looking up
                // rip info.
                final RipInfo ripInfo = policy.isEnabled() ? adLoader.getRipperFor(key) : null;
                if (policy.shouldHandle(ripInfo)) {
                    // The parameter named callback hides the field, so the failure goes to the
                    // caller's AdCallback and nothing is shown.
                    callback.onAdFailed(adTag);
                    return;
                }
            }
        }
        final Callback owner = getCallback();
        // NativeAdBase is checked first, so a container that matches both types takes this path. A
        // container matching neither type is ignored and no callback fires.
        if (container instanceof NativeAdBase) {
            if (owner.supportsNative()) {
                showFullscreen(activity, (NativeAdBase) container, adTag, callback);
            } else throw new IllegalStateException(StringDecryptor.decrypt("", ""));
        } else if (container instanceof SimpleAdBase) {
            if (owner.supportsSimple()) {
                showNative(activity, (SimpleAdBase) container, adTag, callback);
            } else throw new IllegalStateException(StringDecryptor.decrypt("", ""));
        }
    }

    public B getView() {
        if (view == null) {
            // Built on the first call and reused after that, so each wrapper has at most one view
            // unless the field is reset.
            view = loader.createView(key);
        }
        return view;
    }

    public Callback getCallback() {
        return callback;
    }

    public void showNative(Activity activity, SimpleAdBase container, String adTag, AdCallback callback) {
        loader.showAdView(activity, container, adTag, key, this, callback);
    }

    public void showFullscreen(Activity activity, NativeAdBase container, String adTag, AdCallback callback) {
        loader.loadView(activity, container, adTag, key, this, callback);
    }
}
