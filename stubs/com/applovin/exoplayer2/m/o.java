// Stand-in for the obfuscated m.o of the ExoPlayer copy bundled in AppLovin's SDK: a type only here.
package com.applovin.exoplayer2.m;

public class o {
}
