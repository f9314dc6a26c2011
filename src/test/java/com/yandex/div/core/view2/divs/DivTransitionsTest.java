package com.yandex.div.core.view2.divs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.transition.Visibility;

import com.yandex.div.core.view2.animations.Fade;
import com.yandex.div.core.view2.animations.Scale;
import com.yandex.div.core.view2.animations.VerticalTranslation;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div2.DivTransition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DivTransitionsTest {

    private final ExpressionResolver resolver = new ExpressionResolver() { };

    private static DivTransition transition(DivTransition.Animation kind, Double start, Double end) {
        return new DivTransition(Expression.constant(kind),
                start == null ? null : Expression.constant(start), end == null ? null : Expression.constant(end));
    }

    @Test
    public void transitionsFollowTheirKindAndClampedValues() {
        Fade fadeIn = (Fade) DivTransitions.createTransition(transition(DivTransition.Animation.FADE, 2.0, null), true, resolver);
        assertEquals(1.0f, fadeIn.alpha, 0f);
        assertEquals(Visibility.MODE_IN, fadeIn.getMode());
        Fade fadeOut = (Fade) DivTransitions.createTransition(transition(DivTransition.Animation.FADE, null, 0.25), false, resolver);
        assertEquals(0.25f, fadeOut.alpha, 0f);
        assertEquals(Visibility.MODE_OUT, fadeOut.getMode());

        Scale scale = (Scale) DivTransitions.createTransition(transition(DivTransition.Animation.SCALE, -3.0, null), true, resolver);
        assertEquals(0f, scale.scaleFactor, 0f);
        assertTrue(DivTransitions.createTransition(transition(DivTransition.Animation.SCALE, null, null), true, resolver) instanceof Scale);

        VerticalTranslation slide = (VerticalTranslation) DivTransitions.createTransition(
                transition(DivTransition.Animation.TRANSLATE, -5.0, 0.5), true, resolver);
        assertEquals(-1f, slide.from, 0f);
        assertEquals(0.5f, slide.to, 0f);

        assertNull(DivTransitions.createTransition(transition(DivTransition.Animation.NO_ANIMATION, null, null), true, resolver));
    }
}
