/*
 * Each constructor builds an AutoAlphaDelegate from the inflation attributes, or from none in the
 * code-only constructor. Attaching the view installs that delegate as its touch listener. Because
 * the listener is set on every attach, it replaces any touch listener given to the view earlier.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * A simple ImageView that automatically handles the "pressed"
 * state with an alpha modifier.
 */
@Instrumented
public class AutoAlphaImageView extends ImageView {

    private AutoAlphaDelegate delegate;

    public AutoAlphaImageView(final Context context) {
        super(context);
        initDelegate(null);
    }

    public AutoAlphaImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initDelegate(attrs);
    }

    public AutoAlphaImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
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
}
