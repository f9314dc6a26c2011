// Stand-in for the DivKit SDK's extension: a type the DivKit graph provides.
package com.yandex.div.core.extension;

public interface Extension {
}
