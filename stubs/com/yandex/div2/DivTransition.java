// Stand-in for DivKit's DivTransition: a card's appearance/disappearance animation kind with its
// start and end values.
package com.yandex.div2;

import com.yandex.div.json.expressions.Expression;

public class DivTransition {
    public enum Animation {
        FADE,
        TRANSLATE,
        SCALE,
        NO_ANIMATION
    }

    public final Expression<Animation> animation;
    public final Expression<Double> startValue;
    public final Expression<Double> endValue;

    public DivTransition(Expression<Animation> animation, Expression<Double> startValue, Expression<Double> endValue) {
        this.animation = animation;
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
