/*
 * A text view that always draws its text underlined. Every constructor ends by adding the
 * underline flag to the text paint, so the view is underlined whether it is created from code or
 * inflated from XML.
 */
package com.dralanor.coffeeshop.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class UnderlinedTextView extends AppCompatTextView {

    public UnderlinedTextView(final Context context) {
        super(context);
        applyUnderline();
    }

    public UnderlinedTextView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        applyUnderline();
    }

    public UnderlinedTextView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyUnderline();
    }

    private void applyUnderline() {
        // OR keeps any paint flags already set, such as anti-aliasing.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
