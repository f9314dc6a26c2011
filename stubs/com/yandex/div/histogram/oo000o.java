// Stand-in for the DivKit SDK's type oo000o: a value the app hands the DivKit graph.
package com.yandex.div.histogram;

public class oo000o {
}
