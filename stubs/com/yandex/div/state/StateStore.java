// Stand-in for the DivKit SDK's state store: a type the DivKit graph provides.
package com.yandex.div.state;

public interface StateStore {
}
