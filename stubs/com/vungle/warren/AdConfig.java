/* Stand-in for the Vungle SDK: playback settings of a full-screen ad. */
package com.vungle.warren;

public class AdConfig {
}
