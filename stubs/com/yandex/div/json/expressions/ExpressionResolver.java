// Stand-in for DivKit's ExpressionResolver: what evaluates a card's expressions (type only here).
package com.yandex.div.json.expressions;

public interface ExpressionResolver {
}
