// Stand-in for the DivKit SDK's video player: a type the DivKit graph provides.
package com.yandex.div.core.player;

public interface Player {
}
