// Stand-in for the obfuscated g.a_2 of the ExoPlayer copy bundled in AppLovin's SDK: a type only here.
package com.applovin.exoplayer2.g;

public class a_2 {
}
