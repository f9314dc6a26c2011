// Stand-in for the DivKit SDK's type Player: a graph object with no inputs.
package com.yandex.div.core.player;

public class Player {
    public Player() {
    }
}
