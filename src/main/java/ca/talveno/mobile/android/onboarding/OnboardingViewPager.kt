/*
 * ViewPager that sizes its height to its tallest child page. onMeasure measures normally, then
 * re-measures every child at the padded width with unbounded height, and finally measures again
 * with an exact height equal to the largest result.
 */
package ca.talveno.mobile.android.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class OnboardingViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private fun measureChildHeight(widthMeasureSpec: Int, view: View): Int {
        view.measure(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a 400 px width with 16 px padding on each side gives children 368 px; maxOf
        // keeps the width from going below zero.
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(
            maxOf(0, width),
            MeasureSpec.getMode(widthMeasureSpec)
        )

        val maxHeight = children.maxOfOrNull { measureChildHeight(widthMeasureSpecNew, it) } ?: 0

        // With no children, or only zero-height ones, the incoming height spec is kept.
        super.onMeasure(widthMeasureSpec,
            if (maxHeight != 0) {
                View.MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            } else {
                heightMeasureSpec
            }
        )
    }
}
