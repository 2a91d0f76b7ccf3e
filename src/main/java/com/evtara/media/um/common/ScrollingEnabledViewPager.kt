/*
 * ViewPager whose swiping can be switched off. While scrollingEnabled is false, both touch methods
 * return false, which stops swipe paging but leaves programmatic page changes working.
 */
package com.evtara.media.um.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.JvmOverloads

public class ScrollingEnabledViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    public var scrollingEnabled: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The short-circuit keeps super from seeing the event at all while disabled, so no drag
        // can start.
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onTouchEvent(ev)
    }
}
