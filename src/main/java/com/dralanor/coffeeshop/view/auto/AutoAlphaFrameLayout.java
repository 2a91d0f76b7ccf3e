/*
 * A FrameLayout that dims itself while pressed by handing its touches to an AutoAlphaDelegate.
 * Every constructor creates the delegate. It is installed as the touch listener on each attach,
 * replacing any touch listener set before then.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class AutoAlphaFrameLayout extends FrameLayout {

    private AutoAlphaDelegate delegate;

    public AutoAlphaFrameLayout(final Context context) {
        super(context);
        init(null);
    }

    public AutoAlphaFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AutoAlphaFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        delegate = new AutoAlphaDelegate(getContext(), attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnTouchListener(delegate);
    }

    /**
     * Forwards to the delegate. When disabled, touches no longer change the alpha.
     */
    public void setAutoAlphaEnabled(final boolean autoAlphaEnabled) {
        delegate.setAutoAlphaEnabled(autoAlphaEnabled);
    }
}
