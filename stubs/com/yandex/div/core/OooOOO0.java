// Stand-in for the DivKit SDK's type OooOOO0: a value the app hands the DivKit graph.
package com.yandex.div.core;

public class OooOOO0 {
}
