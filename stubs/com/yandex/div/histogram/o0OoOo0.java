// Stand-in for the DivKit SDK's type o0OoOo0: a value the app hands the DivKit graph.
package com.yandex.div.histogram;

public class o0OoOo0 {
}
