// Stand-in for the DivKit SDK's type o000OO0O: a value the app hands the DivKit graph.
package com.yandex.div.core;

public class o000OO0O {
}
