/*
 * A ViewPager whose touch paging can be switched off at runtime.
 */
package ca.talveno.mobile.android.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * Custom view pager subclass disabling paging by touch
 */
class ScrollingEnabledViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * When false, both overrides return false without reaching ViewPager, so swipes never change
     * pages and touches pass on to child views.
     */
    var scrollingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent) = scrollingEnabled && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = scrollingEnabled && super.onTouchEvent(event)
}
