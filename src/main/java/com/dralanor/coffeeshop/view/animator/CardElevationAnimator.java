/*
 * A ValueAnimator that drives a CardView's elevation. Each constructor sets the float values and
 * registers an update listener that writes every animated value to the card, so a caller only
 * needs to start the animator.
 */
package com.dralanor.coffeeshop.view.animator;

import android.animation.ValueAnimator;

import androidx.cardview.widget.CardView;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class CardElevationAnimator extends ValueAnimator {

    public CardElevationAnimator(final CardView cardView, final float start, final float end) {
        super();
        setFloatValues(start, end);
        addListener(cardView);
    }

    public CardElevationAnimator(final CardView cardView, final float end) {
        super();
        // Only the end value is given here; the start is left to ValueAnimator.
        setFloatValues(end);
        addListener(cardView);
    }

    protected void addListener(final CardView cardView) {
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                final Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                cardView.setCardElevation(animatedValue);
            }
        });
    }
}
