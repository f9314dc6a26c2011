/*
 * Process-wide holder of the current Request2 configuration, reached through a lazily created
 * singleton. setConfig and updateConfig both store the config. getConfig reads it and never
 * returns null, and findMatchedId searches its labels for the value whose key equals the app's
 * upper-case token.
 */
package com.ixtefen.app.model;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.app.bean.other.Label;
import com.ixtefen.app.bean.other.Request2;
import com.ixtefen.app.outside.AppEnvironment;

public class ConfigHolder {

    public Request2 config;

    /**
     * Declared volatile so that an instance published inside the synchronized block is seen by
     * threads that read it later.
     */
    public volatile static ConfigHolder instance;

    /**
     * Takes the lock on every call, not only the first, so concurrent first calls still share one
     * instance.
     */
    public static ConfigHolder getInstance() {
        synchronized (ConfigHolder.class) {
            if (instance == null) {
                instance = new ConfigHolder();
            }
        }
        return instance;
    }

    public Request2 getConfig() {
        // When nothing is set, a new empty Request2 is made on each call and is not stored, so
        // changes made to it are lost.
        return config == null ? new Request2() : config;
    }

    public void setConfig(Request2 config) {
        this.config = config;
    }

    /**
     * Behaves the same as setConfig and replaces the reference outright.
     */
    public void updateConfig(Request2 config) {
        this.config = config;
    }

    /**
     * Returns the value of the first non-null Label whose key equals the token ignoring case, so
     * token ABC matches key abc. Returns null when the config, its items or the token is empty, or
     * when no key matches.
     */
    public String findMatchedId() {
        String id = null;
        if (config != null && !CollectionUtils.isEmpty(config.getItems())) {
            String upperCaseToken = AppEnvironment.INSTANCE.getUpperCaseToken();
            for (Label item : this.config.getItems()) {
                if (item != null) {
                    if (!StringUtils.isEmpty(upperCaseToken) && !StringUtils.isEmpty(item.getKey()) && item.getKey().equalsIgnoreCase(upperCaseToken)) {
                        return item.getValue();
                    }
                }
            }
        }
        return id;
    }
}
