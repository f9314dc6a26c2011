package com.fendedor.sdk;

/** A VAST response as received. */
public class VastDocument {
    public final String xml;

    public VastDocument(String xml) {
        this.xml = xml;
    }
}
