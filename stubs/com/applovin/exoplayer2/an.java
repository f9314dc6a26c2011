// Stand-in for the obfuscated player type (an) of the ExoPlayer copy bundled in AppLovin's SDK and its
// nested listener, event and state types: types only here.
package com.applovin.exoplayer2;

public class an {
    public static class a_2 {
    }

    public interface b_2 {
    }

    public static class c {
    }

    public interface d {
    }

    public static class e {
    }
}
