// Stand-in for the DivKit SDK's type o00O0OO: a value the app hands the DivKit graph.
package com.yandex.div.core;

public class o00O0OO {
}
