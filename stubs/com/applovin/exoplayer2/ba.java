// Stand-in for the obfuscated ba of the ExoPlayer copy bundled in AppLovin's SDK: a type only here.
package com.applovin.exoplayer2;

public class ba {
}
