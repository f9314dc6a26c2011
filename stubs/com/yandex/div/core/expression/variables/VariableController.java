// Stand-in for the DivKit SDK's variable controller: a type the DivKit graph provides.
package com.yandex.div.core.expression.variables;

public interface VariableController {
}
