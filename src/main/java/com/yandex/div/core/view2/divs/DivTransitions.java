/*
 * Turns a DivTransition description into an androidx Transition for a view that is appearing or
 * disappearing. buildTransition evaluates the animation kind through the resolver and picks a
 * Scale, a Fade or a VerticalTranslation, or returns null for NO_ANIMATION. It reads startValue
 * when appearing and endValue when disappearing. The helper methods at the end convert each
 * evaluated Double into the range its animation uses, and keep null as meaning that no value was
 * given.
 */
package com.yandex.div.core.view2.divs;

import androidx.transition.Transition;

import com.yandex.div.core.view2.animations.Fade;
import com.yandex.div.core.view2.animations.Scale;
import com.yandex.div.core.view2.animations.VerticalTranslation;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div2.DivTransition;

import kotlin.ranges.RangesKt;

public final class DivTransitions {
    public static final Transition createTransition(DivTransition transition, boolean appearing, ExpressionResolver expressionResolver) {
        return buildTransition(transition, appearing, expressionResolver);
    }

    public static final Transition buildTransition(DivTransition transition, boolean appearing, ExpressionResolver resolver) {
        float alpha = 1.0f;
        float to = 0.0f;
        // Every kind other than SCALE, TRANSLATE and NO_ANIMATION falls to the default branch,
        // which builds a fade.
        switch (transition.animation.evaluate(resolver)) {
            case SCALE:
                Float nonNegativeFloat = toNonNegativeFloat(appearing ? transition.startValue != null ? transition.startValue.evaluate(resolver) : null : transition.endValue != null ? transition.endValue.evaluate(resolver) : null);
                // A missing start or end value yields a scale of 1.0f; a present value is first
                // passed through toNonNegativeFloat.
                return new Scale(nonNegativeFloat != null ? nonNegativeFloat.floatValue() : 1.0f);
            default:
                // Alpha starts at 1.0f and is overwritten only when a value exists; for example,
                // an endValue of 1.7 while disappearing is clamped to 1.0f, and -0.3 to 0.0f.
                Float unitFloat = toUnitFloat(appearing ? transition.startValue != null ? transition.startValue.evaluate(resolver) : null : transition.endValue != null ? transition.endValue.evaluate(resolver) : null);
                if (unitFloat != null) {
                    alpha = unitFloat.floatValue();
                }
                Fade fade = new Fade(alpha);
                // The same Fade class serves both directions; only the mode distinguishes
                // appearing from disappearing.
                fade.setMode(!appearing ? 2 : 1);
                return fade;
            case TRANSLATE:
                Float signedUnitFloat = toSignedUnitFloat(appearing ? transition.startValue != null ? transition.startValue.evaluate(resolver) : null : transition.endValue != null ? transition.endValue.evaluate(resolver) : null);
                // The second value is read from the opposite end, so the pair swaps when
                // disappearing: with startValue 0.2 and no endValue, appearing gives from 0.2 and
                // to 0.0f, while disappearing gives from -1.0f and to 0.2.
                Float signedUnitFloat2 = toSignedUnitFloat(appearing ? transition.endValue != null ? transition.endValue.evaluate(resolver) : null : transition.startValue != null ? transition.startValue.evaluate(resolver) : null);
                float from = signedUnitFloat != null ? signedUnitFloat.floatValue() : -1.0f;
                if (signedUnitFloat2 != null) {
                    to = signedUnitFloat2.floatValue();
                }
                return new VerticalTranslation(from, to);
            case NO_ANIMATION:
                return null;
        }
    }

    /**
     * Narrows to float before clamping into the range -1 to 1, so 2.5 becomes 1.0f and -4.0
     * becomes -1.0f; null stays null so callers can apply their own default.
     */
    public static final Float toSignedUnitFloat(Double d) {
        if (d == null) {
            return null;
        }
        return Float.valueOf(RangesKt.coerceIn((float) d.doubleValue(), -1.0f, 1.0f));
    }

    /**
     * Works like the signed version but clamps into 0 to 1, so 1.7 becomes 1.0f.
     */
    public static final Float toUnitFloat(Double d) {
        if (d == null) {
            return null;
        }
        return Float.valueOf(RangesKt.coerceIn((float) d.doubleValue(), 0.0f, 1.0f));
    }

    /**
     * Only the range call differs from the two helpers above; null again passes through as null.
     */
    public static final Float toNonNegativeFloat(Double d) {
        if (d == null) {
            return null;
        }
        return Float.valueOf(RangesKt.coerceAtLeast((float) d.doubleValue(), 0.0f));
    }
}
