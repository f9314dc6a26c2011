// Stand-in for the DivKit SDK's view helper: a type the DivKit graph provides.
package com.yandex.div.core;

public interface ViewHelper {
}
