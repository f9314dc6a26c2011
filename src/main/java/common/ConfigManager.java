/*
 * Keeps one shared ReaderSettings parsed from a JSON string and exposes parts of it through
 * accessors. The string starts as a value from StringDecryptor and, once per process, is replaced
 * by a non-empty value read through SPUtils. getInstance builds the object lazily, and setDeviceId
 * stores a new string, persists it and replaces the instance so later getInstance calls parse it
 * afresh. When settings or a nested section is null, some accessors return a fixed default such as
 * "", 3, null or true. Others first create an empty ReaderSettings.
 */
package common;

import com.blankj.utilcode.util.SPUtils;
import com.ixtefen.ads.bean.AdConfig2;
import com.ixtefen.app.bean.GridSize;
import com.ixtefen.app.bean.ImageAdBean;
import com.ixtefen.app.bean.ReaderSettings;
import com.ixtefen.app.bean.ScaleConfig;
import com.ixtefen.app.bean.other.Article;
import com.ixtefen.app.bean.other.Label;
import com.ixtefen.app.outside.SdkCore;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.List;

public class ConfigManager {
    public static ConfigManager instance;
    /**
     * Source text for ReaderSettings.fromJson, shared by every instance and replaced either by the
     * stored value or by setDeviceId.
     */
    public static String cachedId = StringDecryptor.decrypt("", "");
    /**
     * Once true, later constructions reuse cachedId without reading preferences again.
     */
    public static boolean loaded = false;
    public ReaderSettings settings;

    public ConfigManager() {
        // The stored value, when present, replaces the built-in default once per process
        if (!loaded) {
            // A missing key yields "" through the default argument, which the check below treats
            // as absent.
            String storedDeviceId = SPUtils.getInstance()
                    .getString(StringDecryptor.decrypt("", ""), "");
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            if (!storedDeviceId.equals("")) {
                cachedId = storedDeviceId;
            }
            loaded = true;
        }
        // Parsing runs on each construction, so every new instance reflects the cachedId current
        // at that moment.
        this.settings = ReaderSettings.fromJson(cachedId);
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public AdConfig2 getProfile() {
        // Falls back to a fresh AdConfig2 when there are no settings or no font section.
        if (settings == null || settings.getFont() == null) return new AdConfig2();
        return settings.getFont().getNativeConfig();
    }

    public ScaleConfig getAccount() {
        if (settings == null) {
            // An empty ReaderSettings is created so the call returns its padding rather than
            // failing on null.
            settings = new ReaderSettings();
        }
        return settings.getPadding();
    }

    public String getAccessToken() {
        if (settings == null || settings.getBackground() == null) return "";
        return settings.getBackground().getName();
    }

    public String getUserId() {
        if (settings == null) {
            settings = new ReaderSettings();
        }
        return settings.getThemeName();
    }

    public ReaderSettings getSettings() {
        if (settings == null) {
            settings = new ReaderSettings();
        }
        return settings;
    }

    public String getAccountName() {
        if (settings == null || settings.getBackground() == null) return "";
        return settings.getBackground().getAuthor();
    }

    public void setDeviceId(String deviceId) {
        // loaded is set before the new instance is built, so the constructor skips the preferences
        // read and parses deviceId directly. Callers still holding the old instance keep its old
        // settings.
        loaded = true;
        cachedId = deviceId;
        String devIdKey = StringDecryptor.decrypt("", "");
        SPUtils.getInstance().put(devIdKey, deviceId);
        instance = new ConfigManager();
    }

    public String getNickname() {
        if (settings == null || settings.getBackground() == null) return "";
        return settings.getBackground().getDescription();
    }

    public boolean isMember() {
        if (settings == null) {
            settings = new ReaderSettings();
        }
        return settings.isNightMode();
    }

    public Double getBalance() {
        if (settings == null) {
            settings = new ReaderSettings();
        }
        return settings.getBrightness();
    }

    /**
     * Returns true when there are no settings; otherwise it reads the font flag, which unlike
     * getProfile is not null-checked.
     */
    public boolean isFirstLaunch() {
        if (settings == null) {
            return true;
        }
        return settings.getFont().isEnabled();
    }

    public List<Article> getRecords() {
        // Comes from SdkCore, not from the parsed settings.
        return SdkCore.getInstance().getCachedBeans();
    }

    public int getMaxCount() {
        // The default of 3 applies when settings or the font section is missing.
        if (settings == null || settings.getFont() == null) return 3;
        return settings.getFont().getRetryCount();
    }

    public GridSize getConfig() {
        if (settings == null) {
            settings = new ReaderSettings();
        }
        // Settings are created if absent, but the font section is not checked before use.
        return settings.getFont().getAdConfig();
    }

    public List<Label> getItems() {
        if (settings == null) {
            settings = new ReaderSettings();
        }
        return settings.getEntries();
    }

    public ImageAdBean getCurrentTask() {
        // Returns null when settings are absent instead of creating defaults like the neighbouring
        // accessors.
        if (settings == null) return null;
        return settings.getDisplay();
    }
}
