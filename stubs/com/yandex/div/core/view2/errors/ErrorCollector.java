// Stand-in for the DivKit SDK's error collector: a type the DivKit graph provides.
package com.yandex.div.core.view2.errors;

public interface ErrorCollector {
}
