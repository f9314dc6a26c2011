// Stand-in for the DivKit SDK's expression variables: a type the DivKit graph provides.
package com.yandex.div.core.expression.variables;

public interface ExpressionVariables {
}
