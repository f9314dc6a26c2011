// Stand-in for the DivKit SDK's type OooO0o: keeps what its graph factory builds it from.
package com.yandex.div.core.player;

public class OooO0o {
    public final Player player;

    public OooO0o(Player player) {
        this.player = player;
    }
}
