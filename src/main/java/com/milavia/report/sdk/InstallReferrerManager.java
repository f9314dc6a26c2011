package com.milavia.report.sdk;

import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the Play install referrer once per install and reports it; a remote config record
 * that asks for it (see ReportManager2.reportEvent) gets the referrer reported with its channel.
 */
public class InstallReferrerManager {
    public static final InstallReferrerManager INSTANCE = new InstallReferrerManager();
    static final String REFERRER = "install_referrer";

    public boolean started;
    public ConfigItem pendingConfig;

    public synchronized void start() {
        if (started || !TextUtils.isEmpty(referrer())) {
            return;
        }
        started = true;
        InstallReferrerClient client = InstallReferrerClient.newBuilder(ReportManager2.appContext).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                String value = null;
                if (responseCode == InstallReferrerClient.OK) {
                    try {
                        value = client.getInstallReferrer().getInstallReferrer();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    client.endConnection();
                }
                onReferrer(responseCode, value);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                started = false;
            }
        });
    }

    public synchronized void onReferrer(int responseCode, String value) {
        started = false;
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt("", ""), responseCode);
        if (!TextUtils.isEmpty(value)) {
            ReportPrefs.store.preferences.edit().putString(REFERRER, value).apply();
            params.put(StringDecryptor.decrypt("", ""), value);
        }
        ReportManager2.reportEvent(StringDecryptor.decrypt("", ""), params, false);
        if (pendingConfig != null && !TextUtils.isEmpty(value)) {
            ConfigItem config = pendingConfig;
            pendingConfig = null;
            reportWithConfig(config, value);
        }
    }

    public synchronized void handleConfig(ConfigItem config) {
        String value = referrer();
        if (TextUtils.isEmpty(value)) {
            pendingConfig = config;
            start();
        } else {
            reportWithConfig(config, value);
        }
    }

    void reportWithConfig(ConfigItem config, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt("", ""), value);
        params.put(StringDecryptor.decrypt("", ""), config.channel);
        EventReporter.postEvent(StringDecryptor.decrypt("", ""), System.currentTimeMillis(), params);
    }

    static String referrer() {
        return ReportPrefs.store.preferences.getString(REFERRER, null);
    }
}
