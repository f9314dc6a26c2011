/*
 * Null-safe emptiness checks for collections: OooO00o is true for null or size 0, and OooO0O0 is
 * its exact negation.
 */
package com.blankj.utilcode.util;

import java.util.Collection;

public final class OooOO0 {

    public static boolean OooO00o(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean OooO0O0(Collection collection) {
        return !OooO00o(collection);
    }
}
