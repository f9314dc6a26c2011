/*
 * Holds a raw List reference exactly as passed, without copying or checking it.
 */
package com.google.firebase.auth.internal;

import java.util.List;

public final class OooOOO0 {
    public final List OooO00o;

    public OooOOO0(List list) {
        this.OooO00o = list;
    }
}
