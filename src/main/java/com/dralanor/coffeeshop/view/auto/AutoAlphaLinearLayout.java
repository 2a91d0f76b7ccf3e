/*
 * A LinearLayout that changes its alpha while pressed, through an AutoAlphaDelegate built in its
 * constructors. The delegate becomes the touch listener on each attach, replacing any earlier one,
 * and setAutoAlphaEnabled switches the effect on or off.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class AutoAlphaLinearLayout extends LinearLayout {

    private AutoAlphaDelegate delegate;

    public AutoAlphaLinearLayout(final Context context) {
        super(context);
        initDelegate(null);
    }

    public AutoAlphaLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initDelegate(attrs);
    }

    private void initDelegate(final AttributeSet attrs) {
        delegate = new AutoAlphaDelegate(getContext(), attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnTouchListener(delegate);
    }

    /**
     * Can be called before attach, since the delegate already exists from the constructor.
     */
    public void setAutoAlphaEnabled(final boolean autoAlphaEnabled) {
        delegate.setAutoAlphaEnabled(autoAlphaEnabled);
    }
}
