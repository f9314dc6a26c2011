// Stand-in for the DivKit SDK's executor type: a type the DivKit graph provides.
package com.yandex.div.core;

public interface Executor {
}
