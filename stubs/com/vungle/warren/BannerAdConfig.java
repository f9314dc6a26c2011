/* Stand-in for the Vungle SDK: banner settings. */
package com.vungle.warren;

public class BannerAdConfig extends AdConfig {
}
