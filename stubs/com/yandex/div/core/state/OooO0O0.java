// Stand-in for the DivKit SDK's type OooO0O0: a value the app hands the DivKit graph.
package com.yandex.div.core.state;

public class OooO0O0 {
}
