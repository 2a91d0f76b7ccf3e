package com.evtara.media.um.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A button of the user-management screens that shows a spinner in place of its [text] while its
 * action runs (UmLoadingButtonViewModel.loading).
 */
@Instrumented
class UmLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val text = TextView(context).apply { gravity = Gravity.CENTER }
    val progress = ProgressBar(context).apply { visibility = GONE }

    init {
        isClickable = true
        isFocusable = true
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * While [loading], the spinner stands in for the text (the view model's action takes no taps meanwhile; whether
     * the button is enabled stays the view model's).
     */
    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) VISIBLE else GONE
        text.visibility = if (loading) INVISIBLE else VISIBLE
    }
}
