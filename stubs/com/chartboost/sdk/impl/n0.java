/* Stand-in for a Chartboost ad-unit animation setting (an obfuscated SDK class). */
package com.chartboost.sdk.impl;

public class n0 {
    public final String name;

    public n0(String name) {
        this.name = name;
    }
}
