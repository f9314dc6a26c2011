/*
 * Manages the ads loaded for one remote-config entry. Each loadAd2 call appends an ItemQueue batch
 * to loaderQueue and calls startLoad, and the subclass feeds results back through dispatchShow,
 * notifyLoadFailed and the notify methods, which report to the analytics sink and to the
 * LoadCallback listeners. isLoaded, showAd and getAd use the newest batch with pending ads, after
 * a RipperPolicy from Flavors may reject ads by their RipInfo. The state field gates onPriceUpdate
 * re-bidding for muted entries. loadAd2, isLoaded, showAd, getAd and destroy lock the loader,
 * while listeners is guarded by its own monitor.
 */
package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.RevenueCallback;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.milavia.ad.sdk.internal.api.flavor.RipperPolicy;
import com.milavia.ad.sdk.internal.api.ripper.CachingRipper;
import com.milavia.ad.sdk.internal.api.ripper.Ripper;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.milavia.ad.sdk.internal.api.utils.DigestUtils;
import com.torvifen.AdEventListener;
import com.torvifen.LoadCallback;
import com.torvifen.SaltProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A is the per-ad object the subclass produces; this class only stores, filters and forwards it to
 * the abstract hooks.
 */
abstract public class AbstractAdLoader<A> implements AdSource {
    public final AdContext adType;
    /**
     * Never null, since the constructor rejects null; its tag, threshold and muted flag drive
     * policy lookup, pricing and reporting.
     */
    public final RemoteConfig.ConfigEntry pidConfig;
    /**
     * Adding and notifying synchronize on this list itself; destroyAll instead iterates a copy.
     */
    public final List<LoadCallback> listeners = new ArrayList<>();

    /**
     * Matcher for isLoaded: it accepts a valid ad the policy does not handle, and once the policy
     * handles a valid ad it sets consumed and matches nothing more.
     */
    public class AdShowFilter implements ItemQueue.ItemMatcher<A> {
        public boolean consumed;

        @Override
        public boolean matches(A ad) {
            if (!consumed && isValid(ad)) {
                RipperPolicy c = Flavors.flavor.resolvePolicy(pidConfig.tag, getAdType());
                // With the policy disabled, shouldHandle gets null rather than the ad's RipInfo,
                // the same rule dispatchFilter applies; no policy at all means the ad is accepted.
                if (c == null || !c.shouldHandle(c.isEnabled() ? getRipperFor(ad) : null)) {
                    return true;
                }
                consumed = true;
            }
            return false;
        }
    }


    public AbstractAdLoader(AdContext adType, RemoteConfig.ConfigEntry entry, boolean cacheEnabled, boolean preload, boolean supportDual) {
        // Throws IllegalArgumentException when entry is null.
        if (entry == null) throw new IllegalArgumentException();
        this.adType = adType;
        pidConfig = entry;
        this.cacheEnabled = cacheEnabled;
        // createRipper is overridable but runs inside this constructor, so an override executes
        // before subclass fields are initialized.
        dataRipper = createRipper(entry);
    }

    /**
     * Default is the shared CachingRipper.defaultRipper; the result becomes dataRipper.
     */
    public Ripper createRipper(RemoteConfig.ConfigEntry config) {
        return CachingRipper.defaultRipper;
    }

    @Override
    public final synchronized boolean loadAd2(Context ctx, AdRequest2 request, Record params) {
        ItemQueue<A> loader = getFreshLoader();
        if (loader != null) return false;

        for (Iterator<ItemQueue<A>> it = loaderQueue.iterator(); it.hasNext(); ) {
            if (it.next().isDone()) {
                it.remove();
            }
        }
        // handleAdLoaded is handed to the batch as its per-item callback.
        loader = new ItemQueue<>(params, this::handleAdLoaded);
        loaderQueue.add(loader);
        state = STATE_LOADING;

        startLoad(ctx, request);
        return true;
    }

    /**
     * Returns the newest batch only when it reports isUnused; an empty queue or a used batch gives
     * null.
     */
    public final ItemQueue<A> getFreshLoader() {
        ItemQueue<A> loader = peekLastLoader();
        return !(null != loader && loader.isUnused()) ? null : loader;
    }

    /**
     * Unchecked cast back to A; the subclass releases the ad, then its RipInfo is dropped from
     * dataRipper.
     */
    private void handleAdLoaded(Object a) {
        A ad = (A) a;
        release(ad);
        dataRipper.remove(ad);
    }

    /**
     * Called by dispatchShow once a batch accepts the ad; reports through reportReward and calls
     * onClick on each listener.
     */
    public void enqueue(A ad, ItemQueue<A> allocate) {
        reporter.reportReward();
        synchronized (listeners) {
            for (LoadCallback l : listeners) {
                l.onClick();
            }
        }
    }

    @Override
    public AdContext getAdType() {
        return adType;
    }

    /**
     * Threshold divided by 1000, e.g. 2500 gives 2.5; notifyAdShow passes it to the revenue
     * callback.
     */
    public double getConfigPrice(A ad) {
        return pidConfig.threshold / 1000d;
    }
    /**
     * Default price 0; it is used only when the entry is muted.
     */
    public double getAdPrice(A ad) {
        return 0;
    }
    @Override
    public void onPriceUpdate(String bidWinner, double actualPrice, double actualBid, int action) {
        if (pidConfig.muted) {
            if (state == STATE_IDLE || state == STATE_SHOWING) {
                // reset
                state = STATE_IDLE;
            } else if (!((state == STATE_STOPPED || state == STATE_NOT_FILLED) && action != 1)) {
                ItemQueue<A> allocate = getBestLoader();
                if (null != allocate) {
                    A ad = allocate.peek();
                    if (null != ad) {
                        state = action;
                        boolean force = action == 1;
                        double newPrice;
                        try {
                            // lower the price by a random 1-5 hundredths, capped at the bid plus 999
                            newPrice = actualPrice - 0.01 * Math.floor(1 + 5 * Math.random());
                            // E.g. actualPrice 3.00 and a draw of 3 give 2.97, unless actualBid
                            // plus 999 is lower.
                            newPrice = Math.min(newPrice, actualBid + 999);
                            // A non-positive result, e.g. 0.02 minus 0.05, falls back to
                            // actualPrice.
                            newPrice = newPrice > 0 ? newPrice : actualPrice;
                        } catch (Exception e) {
                            newPrice = actualPrice;
                        }
                        // The shaded price arrives in onBid's actualBid parameter, and force is
                        // true only when action is 1.
                        onBid(ad, bidWinner, actualPrice, newPrice, force, action);
                    }
                }
            }
        }
    }
    public void onBid(A ad, String bidWinner, double actualPrice, double actualBid, boolean force, int action) {
    }


    @Override
    public RemoteConfig.ConfigEntry getPid() {
        return pidConfig;
    }

    /**
     * RipInfo for the head ad of the best batch via findInfo; null when no batch has pending ads
     * or the head is null.
     */
    public RipInfo getAdRipper() {
        ItemQueue<A> loader = getBestLoader();
        if (loader != null) {
            A ad = loader.peek();
            return ad != null ? dataRipper.findInfo(ad) : null;
        }
        return null;
    }

    /**
     * Each method fetches the sink anew and skips when it is null. The sink callbacks do not
     * always mirror the method names, e.g. reportShow calls onClicked and reportReward calls
     * onClosed, so check the pairing rather than the name.
     */
    public class SinkReporter {
        public void reportLoadStart() {
            AdEventListener sink = com.milavia.ad.sdk.AdSdk.getAnalyticsSink();
            if (null != sink) sink.onLoaded(pidConfig);
        }

        public void reportShow() {
            AdEventListener sink = com.milavia.ad.sdk.AdSdk.getAnalyticsSink();
            if (null != sink) sink.onClicked(pidConfig);
        }

        public void reportClick() {
            AdEventListener sink = com.milavia.ad.sdk.AdSdk.getAnalyticsSink();
            if (null != sink) sink.onStart(pidConfig);
        }

        public void reportLoadFailed(int code, String message) {
            AdEventListener sink = com.milavia.ad.sdk.AdSdk.getAnalyticsSink();
            if (null != sink) sink.onLoadFailed(pidConfig, code, message);
        }

        public void reportClose() {
            AdEventListener sink = com.milavia.ad.sdk.AdSdk.getAnalyticsSink();
            if (null != sink) sink.onShown(pidConfig);
        }

        public void reportReward() {
            AdEventListener sink = com.milavia.ad.sdk.AdSdk.getAnalyticsSink();
            if (null != sink) sink.onClosed(pidConfig);
        }

        public void reportError(int code, String message) {
            AdEventListener sink = com.milavia.ad.sdk.AdSdk.getAnalyticsSink();
            if (null != sink) sink.onShowFailed(pidConfig, code, message);
        }

        public void reportStatus(boolean custom, int status) {
            AdEventListener sink = com.milavia.ad.sdk.AdSdk.getAnalyticsSink();
            if (null != sink) sink.onResult(pidConfig, custom, status);
        }
    }

    public final SinkReporter reporter = new SinkReporter();


    /**
     * Reports through reportLoadStart; listeners get the ad's RipInfo only while Flavors.reporter
     * is enabled, otherwise null.
     */
    public void notifyAdClicked(A ad, Map<String, String> extras) {
        reporter.reportLoadStart();

        synchronized (listeners) {
            for (LoadCallback l : listeners) {
                l.onAdLoaded(Flavors.reporter.isEnabled() ? dataRipper.getInfo(ad) : null, extras);
            }
        }
    }

    /**
     * Forwards custom and status to the sink and to each listener's onStatusChanged.
     */
    public void load(A ad, boolean custom, int status, Map<String, String> extras) {
        reporter.reportStatus(custom, status);

        synchronized (listeners) {
            for (LoadCallback l : listeners) {
                l.onStatusChanged(custom,status,extras);
            }
        }
    }

    /**
     * Writes the price into extras (when extras is non-null) before listeners receive it through
     * onReward.
     */
    public void preload(A ad, Map<String, String> extras) {
        reporter.reportShow();
        addPriceToMap(ad, extras);
        synchronized (listeners) {
            for (LoadCallback l : listeners) {
                l.onReward(extras);
            }
        }
    }

    public void fail(A ad, int error, String message) {
        reporter.reportError(error,message);
        synchronized (listeners) {
            for (LoadCallback l : listeners) {
                l.onLoadError(error, message);
            }
        }
    }

    /**
     * Entry point for a newly loaded ad. A policy rejection stops here, because dispatchFilter has
     * already failed and pruned. Otherwise the ad goes into the fresh batch with cacheEnabled, and
     * a missing batch or a refused add is reported as a load failure.
     */
    public final void dispatchShow(A ad) {
        boolean dropped = dispatchFilter(Flavors.flavor.resolvePolicy(pidConfig.tag,getAdType()), ad);
        if (!dropped) {
            ItemQueue<A> allocate = getFreshLoader();
            boolean used = null != allocate && allocate.add(ad, cacheEnabled);
            if (used) {
                enqueue(ad, allocate);
            } else {
                failWith(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""));
            }
        }
    }

    /**
     * Marking the fresh batch used lets the next loadAd2 call start a new request.
     */
    public void notifyLoadFailed(int error, String message) {
        ItemQueue<A> allocate = getFreshLoader();
        if (null != allocate) {
            allocate.markUsed();
        }
        reporter.reportLoadFailed(error, message);
        synchronized (listeners) {
            for (LoadCallback l : listeners) {
                l.onError(error, message);
            }
        }
    }

    public void failWith(String msg) {
        // Same fixed code as notifyAdFailed, so listeners cannot tell these two failure paths
        // apart by code.
        notifyLoadFailed(-975312468, msg);
    }

    public void notifyAdFailed(A ad, String message) {
        // Routes the failure to the subclass hook rather than to listeners.
        onLoadError(ad, -975312468, message);
    }

    public void destroyAll(AdRequest2 owner) {
        // Calls onReady on each listener in a copy of the list; null entries are skipped and any
        // exception ends the loop silently.
        reporter.reportClick();

        // copy for updating
        try {
            // The copy is taken without holding the listeners lock.
            ArrayList<LoadCallback> ls = new ArrayList<>(listeners);
            if (!ls.isEmpty()) {
                for (LoadCallback l : ls) {
                    if (null != l) {
                        l.onReady();
                    }
                }
            }
        } catch (Exception e){
            // ignore
        }
    }

    /**
     * Oldest batch at the head and newest at the tail; the lookups below walk from the tail.
     */
    public final Deque<ItemQueue<A>> loaderQueue = new ArrayDeque<>();
    public final boolean cacheEnabled;

    public ItemQueue<A> peekLastLoader() {
        return loaderQueue.peekLast();
    }

    /**
     * @return params of the loader, or an empty record if it has none
     */
    public Record getLoaderParams(ItemQueue<A> bid) {
        Record p = bid != null ? bid.getRecord() : null;
        return p == null ? new Record("", 0) : p;
    }
    public long getLoaderTimestamp(ItemQueue<A> bid) {
        return null != bid ? bid.getCreatedAt() : 0;
    }

    /**
     * Falls back to a fresh empty Record when there is no batch or the batch has no record for
     * this ad.
     */
    public Record getLoaderParamsFor(A ad, ItemQueue<A> allocate) {
        Record p = allocate != null ? allocate.recordOf(ad) : null;
        return p == null ? new Record("", 0) : p;
    }

    /**
     * Any non-null ad counts as valid here; overrides can narrow this, and AdShowFilter uses it.
     */
    public boolean isValid(A ad) {
        return null != ad;
    }
    //  remove expired
    public void removeExpired(boolean onlyUsed) {
        // E.g. with caching disabled, ignoreUnused is true whatever onlyUsed says.
        boolean ignoreUnused = !cacheEnabled || onlyUsed;
        for (Iterator<ItemQueue<A>> it = loaderQueue.iterator(); it.hasNext(); ) {
            ItemQueue<A> loader = it.next();
            if (loader != null) {
                loader.drain(ignoreUnused);
                if (!loader.isDone()) {
                    continue;
                }
            }
            it.remove();
        }
    }

    /**
     * Returns true when the ad is dropped, after reporting a load failure and pruning used
     * batches; no policy means nothing is dropped.
     */
    public final boolean dispatchFilter(RipperPolicy filter, A ad) {
        if (null == filter) {
            return false;
        }
        boolean invalid = !filter.isEnabled() ? filter.shouldHandle(null) : filter.shouldHandle(getRipperFor(ad));
        if (invalid) {
            failWith(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""));
            removeExpired(true);
            return true;
        }
        return false;
    }

    /**
     * Newest-first search; null when no batch contains the ad.
     */
    public ItemQueue<A> findLoaderFor(A ad) {
        for (Iterator<ItemQueue<A>> it = loaderQueue.descendingIterator(); it.hasNext(); ) {
            ItemQueue<A> next = it.next();
            if (next.contains(ad)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Newest batch that still has pending ads, or null.
     */
    public final ItemQueue<A> getBestLoader() {
        for (Iterator<ItemQueue<A>> it = loaderQueue.descendingIterator(); it.hasNext(); ) {
            ItemQueue<A> next = it.next();
            if (next.hasPending()) {
                return next;
            }
        }
        return null;
    }

    @Override
    public final synchronized boolean isLoaded() {
        ItemQueue<A> allocate = getBestLoader();
        if (null == allocate) {
            return false;
        }
        AdShowFilter f = new AdShowFilter();
        boolean avaliable = allocate.anyMatch(f);
        if (f.consumed) {
            removeExpired(true);
            return false;
        }
        return avaliable;
    }

    @Override
    public final synchronized boolean showAd(Activity activity, ViewGroup vg, String placement, Record recorder) {
        if (!isLoaded()) {
            return false;
        }
        if (loaderQueue.isEmpty()) {
            return false;
        }
        A ad = getBestAd();
        if (null == ad) {
            return false;
        }
        findLoaderFor(ad).putRecord(ad, recorder);
        return showAdOnView(activity, vg, placement, ad);
    }

    public abstract boolean showAdOnView(Activity activity, ViewGroup viewGroup, String placement, A ad);

    @Override
    public void addListener(LoadCallback l) {
        // Null listeners are ignored.
        if (l == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    @Override
    public final synchronized AdLoader2 getAd(Context ctx, String placement) {
        if (!isLoaded()) {
            return null;
        }
        if (loaderQueue.isEmpty()) {
            return null;
        }
        A ad = getBestAd();
        return null == ad ? null : createAd(ctx, placement, ad);
    }

    @Override
    public double getPrice2() {
        if (pidConfig.muted) {
            ItemQueue<A> allocate = getBestLoader();
            if (null == allocate) {
                return -1;
            }
            A ad = allocate.peek();
            return ad == null ? -1 : getAdPrice(ad);
        } else {
            return pidConfig.threshold;
        }
    }

    /**
     * poll removes the ad from its batch, so each call consumes one ad.
     */
    public final A getBestAd() {
        ItemQueue<A> loader = getBestLoader();
        return null == loader ? null : loader.poll();
    }

    @Override
    public synchronized void destroy() {
        removeExpired(false);
    }

    public final RipInfo getRipperFor(A ad) {
        return dataRipper.getInfo(ad);
    }

    /**
     * Reports through reportClose, sends the config price to the revenue callback if one is set,
     * adds the price to extras and calls onAdShown on each listener.
     */
    public void notifyAdShow(A ad, final Map<String, String> extras) {
        String pid = pidConfig.tag;
        reporter.reportClose();
        RevenueCallback rc = com.milavia.ad.sdk.AdSdk.getRevenueCallback();
        if (rc != null) {
            rc.onRevenue(pid,getConfigPrice(ad));
        }
        addPriceToMap(ad, extras);
        synchronized (listeners) {
            for (LoadCallback l : listeners) {
                l.onAdShown(Flavors.reporter.isEnabled() ? dataRipper.getInfo(ad) : null, extras);
            }
        }
    }

    /**
     * Muted entries use getAdPrice and others the threshold, divided by 1000 and stored as text,
     * e.g. a threshold of 1500 gives "1.5".
     */
    public final void addPriceToMap(A ad, final Map<String, String> extras) {
        final Map<String, String> m = extras == null ? new HashMap<String, String>() : extras;
        double price = (pidConfig.muted ? getAdPrice(ad) : pidConfig.threshold);
        String resultPrice = String.valueOf(price / 1000);
        m.put(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), resultPrice);
    }

    /**
     * Set once from createRipper; it holds per-ad RipInfo for policy checks and listener
     * callbacks.
     */
    public final Ripper dataRipper;

    /**
     * Hashes salt, placement, tag and a fresh random int, so repeated calls give different
     * signatures.
     */
    public final String buildSignature(String placement) {
        Random r = new Random();
        int nonce = r.nextInt();
        return DigestUtils.hashString(SaltProvider.getSalt() + placement + pidConfig.tag + nonce);
    }

    /**
     * Puts config, device, app and session fields into a JSON object, XORs its bytes with a key
     * offset by a random product and returns the result Base64- and URL-encoded.
     */
    public final String buildRequestParams(String verInfo, String placement, Map<String,Object> extras){
        JSONObject object = new JSONObject();
        String tagKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
        // A JSONException ends filling early, but the fields already set are still encoded below.
        try {
            object.put(tagKey,pidConfig.tag);

            String deviceIdKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            object.put(deviceIdKey,com.milavia.ad.sdk.AdSdk.getConfig().deviceId);

            String signatureKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            object.put(signatureKey,com.milavia.ad.sdk.internal.api.utils.AppSignatureHelper.getAppSignature(com.milavia.ad.sdk.AdSdk.getAppContext()));

            String packageKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            object.put(packageKey,com.milavia.ad.sdk.AdSdk.getAppContext().getPackageName());

            String extraDeviceIdKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            object.put(extraDeviceIdKey,com.milavia.ad.sdk.AdSdk.getConfig().deviceId);
            String placementKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            object.put(placementKey, placement);
            String verInfoKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            object.put(verInfoKey, verInfo);
            String sessionCountKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            object.put(sessionCountKey,com.milavia.ad.sdk.AdSdk.getSessionCount());

            String versionCodeKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            object.put(versionCodeKey,com.milavia.ad.sdk.internal.api.utils.DeviceInfo.getVersionCode());

            String sdkCodeKey = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
            object.put(sdkCodeKey,com.milavia.ad.sdk.internal.api.utils.DeviceInfo.getSdkCode());

            // Extras go in last, so a key equal to an earlier field overwrites it.
            if(extras!=null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    object.put(entry.getKey(), entry.getValue());
                }
            }
        }catch (JSONException e){
            //ignore
        }

        String input = object.toString();

        String key = com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", "");
        byte[] keya = key.getBytes();
        int keylength = keya.length;

        // Each digit falls in 1..l, where l is the cube root of the key length capped at 35, e.g.
        // a 64-byte key gives l = 4 and thekey up to 64. A key shorter than 1 byte makes l zero
        // and nextInt(0) throw.
        int l= (int) Math.cbrt( keylength);
        l=Math.min(l,35);
        StringBuilder sb = new StringBuilder(input);
        StringBuilder key2 = new StringBuilder();
        int thekey=1;
        // three random base-36 digits are inserted after the fifth character; their product offsets the XOR key
        for(int i=0;i<3;i++){
            int sb1 = new Random().nextInt(l)+1;
            thekey*=sb1;
            key2.append(Integer.toString(sb1,36));
        }
        // Each digit is at most 35, so it is one base-36 character, and the three digits fill
        // characters 5 to 7.
        sb.insert(5,key2);
        input=sb.toString();
        int inputlength= input.length();
        byte[] inputa = input.getBytes();
        byte[] result = new byte[inputlength];
        for(int i=0;i<inputlength;i++){
            // Bytes 5 to 7 are the inserted digits and stay unmasked, so the offset can still be
            // read from the output.
            if( i>4 && i < 8){
                result[i] = inputa[i];
                continue;
            }
            // Key byte index is (i + thekey) mod key length, e.g. i = 10, thekey = 6 and a 64-byte
            // key use key byte 16.
            int ka = (i+thekey)%(keylength);
            inputa[i]^=keya[ka];
            result[i]=inputa[i];
        }

        // NO_WRAP keeps the Base64 output on a single line before URL encoding.
        String res = Base64.encodeToString(result, Base64.NO_WRAP);

        try {
            res = URLEncoder.encode(res, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""));
        } catch (UnsupportedEncodingException e) {
            //ignore
        }
        return res;
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_SHOWING = 1;

    private static final int STATE_STOPPED = 2;
    private static final int STATE_NOT_FILLED = 3;
    private static final int STATE_LOADING = 4;
    /**
     * Holds one of the constants above, except that onPriceUpdate stores the raw action value.
     */
    public int state = STATE_IDLE;

    /**
     * Called by loadAd2 under the loader lock after the new batch is appended; results return
     * through dispatchShow and notifyLoadFailed.
     */
    abstract public void startLoad(Context ctx, AdRequest2 request);

    /**
     * Called from handleAdLoaded before the ad's RipInfo is removed.
     */
    abstract public void release(A ad);

    public abstract void onLoadError(A ad, int errCode, String msg);

    /**
     * Default null, so getAd yields null until a subclass overrides this.
     */
    public AdLoader2 createAd(Context ctx, String placement, A ad) {
        return null;
    }
}
