// Stand-in for the DivKit SDK's type OooOo: a value the app hands the DivKit graph.
package com.yandex.div.internal.viewpool;

public class OooOo {
}
