// Stand-in for the obfuscated j.h of the ExoPlayer copy bundled in AppLovin's SDK: a type only here.
package com.applovin.exoplayer2.j;

public class h {
}
