package com.fendedor.sdk;

/** The value a markup macro is replaced with. */
public class MacroValue {
    public final String value;

    public MacroValue(String value) {
        this.value = value;
    }
}
