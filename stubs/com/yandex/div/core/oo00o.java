// Stand-in for the DivKit SDK's type oo00o: a value the app hands the DivKit graph.
package com.yandex.div.core;

public class oo00o {
}
