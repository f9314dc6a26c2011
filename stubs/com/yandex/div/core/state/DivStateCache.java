// Stand-in for the DivKit SDK's div state cache: a type the DivKit graph provides.
package com.yandex.div.core.state;

public interface DivStateCache {
}
