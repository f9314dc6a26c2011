// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation waterfall loader: a type only here
// (the adapter type and the listener it reports to).
package com.yandex.mobile.ads.impl;

public class zg0<A, L> {
}
