// Stand-in for the obfuscated h.ad of the ExoPlayer copy bundled in AppLovin's SDK: a type only here.
package com.applovin.exoplayer2.h;

public class ad {
}
