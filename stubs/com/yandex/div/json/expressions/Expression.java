// Stand-in for DivKit's Expression: a card value that a resolver evaluates; constant values
// evaluate to themselves.
package com.yandex.div.json.expressions;

public abstract class Expression<T> {
    public abstract T evaluate(ExpressionResolver resolver);

    public static <T> Expression<T> constant(T value) {
        return new Expression<T>() {
            @Override
            public T evaluate(ExpressionResolver resolver) {
                return value;
            }
        };
    }
}
