// Stand-in for the DivKit SDK's action handler: a type the DivKit graph provides.
package com.yandex.div.core;

public interface ActionHandler {
}
