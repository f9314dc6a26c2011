// Stand-in for the DivKit SDK's type DivPlayerFactory: a value the app hands the DivKit graph.
package com.yandex.div.core.player;

public class DivPlayerFactory {
}
