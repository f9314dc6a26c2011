/*
 * Creative of an HTML ad unit: the URL of its page.
 */
package com.fendedor.sdk;

public class UnitValue {
    public String url;

    public UnitValue(String url) {
        this.url = url;
    }
}
