/*
 * Keeps one process-wide SDK object that wraps an SdkConfig built from an app id and the
 * application context. The init method checks the id and creates that object once. Until
 * reportAppStart sets the started flag, init, setUserId, setAppId and disableTracking can still
 * change the credentials builder or the strings; after that they change nothing. The first
 * reportAppStart on a device with WebView shares a HostInfo, turns the builder into AppCredentials
 * and sends a session report for ids of 16 characters or fewer. LocalizedStrings holds the default
 * user-facing texts, keyed by enum, plus a few flags.
 */
package com.fyber;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.fyber.exceptions.SdkException;
import com.fyber.offerwall.AppCredentials;
import com.fyber.offerwall.SdkBootstrap;
import com.fyber.offerwall.HostInfo;
import com.fyber.offerwall.SessionReporter;
import com.fyber.utils.StringUtils;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Entry point of the SDK.
 * It loads the {@link LocalizedStrings} for reuse within the SDK and exposes
 * methods for the services available in the SDK.
 */
@Deprecated
public class OfferWallSdk {
    /**
     * Set only by init, under the class lock; getConfig falls back to SdkConfig.DEFAULT while it
     * is null.
     */
    public static OfferWallSdk instance;
    public static final String VERSION = String.format(Locale.ENGLISH, "%s", "3.43.0");
    public final SdkConfig core;
    /**
     * Set to true at most once, by reportAppStart; every setter checks it, so the configuration
     * cannot change after the app start report.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Holds the application context taken from the activity, so the singleton keeps no reference
     * to the activity itself.
     */
    public final Context appContext;

    @Deprecated
    public OfferWallSdk(String devId, Activity activity) {
        core = new SdkConfig(activity.getApplicationContext(), devId);
        appContext = activity.getApplicationContext();
    }

    /**
     * @deprecated
     * @return the {@link SdkConfig} of the initialized SDK, or the default one if the SDK was not initialized
     */
    @Deprecated
    public static SdkConfig getConfig() {
        if ( null != instance ) {
            return instance.core;
        }
        return SdkConfig.DEFAULT;
    }

    /**
     * Initializes the SDK.
     * @param appId Application Identification number.
     * @param activity The Android application's {@link android.app.Activity}
     * @return an instance of the OfferWallSdk class for further usage.
     * @throws IllegalArgumentException if the {@link android.app.Activity} instance is null,
     * the app id is empty or the app id is an advertiser app id.
     * @deprecated
     */
    @Deprecated
    public static OfferWallSdk init(@NonNull String appId, @NonNull Activity activity) throws IllegalArgumentException {
        // Checks run only on the first call; later calls skip them and, if the SDK has not
        // started, pass the new id straight to the builder.
        if ( null == instance ) {
            if ( null == activity ) {
                throw new IllegalArgumentException("Activity cannot be null.");
            }
            if ( StringUtils.isEmpty(appId) ) {
                throw new IllegalArgumentException("App id cannot be null nor empty.");
            }
            // app ids longer than 16 characters belong to advertisers
            if (StringUtils.isNotEmpty(appId) && appId.length() > 16) {
                // A 17-character id is rejected here, while a 16-character id is accepted.
                throw new IllegalArgumentException("Advertisers cannot start the sdk");
            }

            // The check is repeated under the lock, so two threads that both passed the unlocked
            // check still build only one instance; the loser gets the winner's object.
            synchronized (OfferWallSdk.class) {
                if ( null == instance ) {
                    instance = new OfferWallSdk(appId, activity);
                }
            }
        } else if (!instance.started.get()) {
            // The activity of a later call is ignored; only the normalized id replaces the
            // builder's value.
            instance.core.requestBuilder.appId = StringUtils.trimOrNull(appId);
        }

        return instance;
    }

    /**
     * Sends an AppStart report back to the server.
     *
     * This method is ready to be called multiple times from multiple threads, but only
     * the first call will actually do work, and only on supported devices.
     *
     * @return the SDK's {@link LocalizedStrings}.
     * @deprecated
     */
    @Deprecated
    public LocalizedStrings reportAppStart() {
        // compareAndSet lets exactly one caller in, even when several threads call at once; the
        // flag is set even without WebView, so later calls never retry and the setters stay
        // frozen.
        if (started.compareAndSet(false, true) && HostInfo.isWebViewAvailable()) {
            SdkConfig core = this.core;

            {
                Context context = appContext;
                if (core.network == null) {
                    // HostInfo is shared by the whole process: it is built once, under the
                    // HostInfo class lock, right after ContextInitializer has run on the same
                    // context, and every config reuses it.
                    if (HostInfo.INSTANCE == null) {
                        synchronized (HostInfo.class) {
                            if (HostInfo.INSTANCE == null) {
                                SdkBootstrap.init(context);
                                HostInfo.INSTANCE = new HostInfo(context);
                            }
                        }
                    }
                    core.network = HostInfo.INSTANCE;
                }
            }

            // Takes a snapshot of the builder; the builder cannot change any more because started
            // is already true.
            core.request = new AppCredentials(core.requestBuilder);

            try {
                String appId = core.request.appId;
                // This checks the built id, which may differ from the one init checked if init was
                // called again before start; for example, a 20-character id set that way ends up
                // in the catch below and sends no report.
                if ( StringUtils.isNotEmpty(appId) && appId.length() > 16 ) {
                    throw new SdkException("Advertiser AppID cannot be used to report an appstart");
                }

                SessionReporter reporter = new SessionReporter(appId);

                reporter.reportInstall(appContext);
            } catch (SdkException e) {
                // advertiser app ids do not report an app start
            }
        }
        // The strings are returned on every call, even when no report was sent; on a device
        // without WebView they are the shared LocalizedStrings.DEFAULT.
        return core.strings;
    }

    /**
     * Sets the user id on the credentials builder, unless the SDK has already started.
     * @param uid The user's identification.
     * @return an instance of the OfferWallSdk class for further usage.
     * @deprecated
     */
    @Deprecated
    public OfferWallSdk setUserId(String uid) {
        if (!started.get()) {
            // The id is normalized before it is stored; calls made after start are ignored.
            core.requestBuilder.userId = StringUtils.trimOrNull(uid);
        }
        return this;
    }

    /**
     * Disables tracking, unless the SDK has already started.
     * @return an instance of the OfferWallSdk class for further usage.
     * @deprecated
     */
    @Deprecated
    public OfferWallSdk disableTracking() {
        // On a device without WebView, strings is the shared LocalizedStrings.DEFAULT, so this
        // flag is written to that shared object.
        if (!started.get())
            core.strings.enabled = false;
        return this;
    }

    /**
     * Sets the token on the credentials builder, unless the SDK has already started
     * or the given value is empty.
     * @param appId the value to set.
     * @return an instance of the OfferWallSdk class for further usage.
     * @deprecated
     */
    @Deprecated
    public OfferWallSdk setAppId(String appId) {
        if (!started.get() && StringUtils.isNotEmpty(appId)) {
            // The value goes into the builder's token field, not its appId, and unlike the user id
            // it is not normalized; null or empty values leave the old token in place.
            core.requestBuilder.securityToken = appId;
        }
        return this;
    }

    /**
     * The class used to load and deliver all of the SDK's localizable texts.
     *
     * Please see {@link com.fyber.OfferWallSdk.LocalizedStrings.MessageKey} for what can be internalized.
     */
    @Deprecated
    public static class LocalizedStrings {
        /**
         * Shared by SdkConfig.DEFAULT and by every config built on a device without WebView.
         */
        public static final LocalizedStrings DEFAULT = new LocalizedStrings();
        /**
         * The message keys this SDK object uses.
         */
        @Deprecated
        public enum MessageKey {
            ERROR_DIALOG_TITLE,
            DISMISS_ERROR_DIALOG,
            GENERIC_ERROR,
            ERROR_LOADING_OFFERWALL,
            ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION,
            LOADING_OFFERWALL,
            ERROR_PLAY_STORE_UNAVAILABLE,
            VCS_COINS_NOTIFICATION,
            VCS_DEFAULT_CURRENCY,
        }

        public boolean showDialogs = true;

        public boolean verbose = false;

        /**
         * Set to false only by disableTracking in the shown code.
         */
        public boolean enabled = true;

        /**
         * Rebuilt by loadDefaultMessages, so after construction every MessageKey has a text.
         */
        public EnumMap<MessageKey, String> messages;
        /**
         * Never assigned in this class, so it starts as null.
         */
        public HashMap params;

        @Deprecated
        public LocalizedStrings() {
            loadDefaultMessages();
        }

        /**
         * Retrieves a {@link java.lang.String} localized message based on a key.
         * @param msgKey The message key to retrieve, see {@link MessageKey} for possible values.
         * @return A {@link java.lang.String} containing the message to be displayed
         */
        @Deprecated
        public String getMessage(MessageKey msgKey) {
            // EnumMap returns null for a null key or for a key that has no entry.
            return messages.get(msgKey);
        }

        @Deprecated
        public final void loadDefaultMessages() {
            // Replaces the whole map, so calling this again discards any customized messages. The
            // method is final, so the call from the constructor can never run a subclass override.
            messages = new EnumMap<MessageKey, String>(MessageKey.class);

            // Pre-set messages
            messages.put(MessageKey.ERROR_DIALOG_TITLE, "Error");
            messages.put(MessageKey.DISMISS_ERROR_DIALOG, "Dismiss");
            messages.put(MessageKey.GENERIC_ERROR, "An error happened when performing this operation");
            messages.put(MessageKey.ERROR_LOADING_OFFERWALL, "An error happened when loading the offer wall");
            messages.put(MessageKey.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION, "An error happened when loading the offer wall (no internet connection)");
            messages.put(MessageKey.LOADING_OFFERWALL, "Loading...");
            messages.put(MessageKey.ERROR_PLAY_STORE_UNAVAILABLE, "You don't have the Google Play Store application on your device to complete App Install offers.");
            // Format template: %.0f prints the amount with no decimals and %s prints the currency
            // name, so 12.6 and "coins" give "Congratulations! You've earned 13 coins!".
            messages.put(MessageKey.VCS_COINS_NOTIFICATION, "Congratulations! You've earned %.0f %s!");
            messages.put(MessageKey.VCS_DEFAULT_CURRENCY, "coins");
        }
    } // LocalizedStrings

}
