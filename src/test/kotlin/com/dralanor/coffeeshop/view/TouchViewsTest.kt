package com.dralanor.coffeeshop.view

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.dralanor.coffeeshop.view.auto.AutoAlphaFrameLayout
import com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TouchViewsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun touch(action: Int, y: Float = 10f): MotionEvent =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, y, 0)

    private fun attachedAutoAlpha(): AutoAlphaFrameLayout =
        AutoAlphaFrameLayout(activity).also { view ->
            activity.setContentView(FrameLayout(activity).apply { addView(view, 200, 200) })
        }

    @Test
    fun pressingDimsTheViewAndReleasingRestoresIt() {
        val view = attachedAutoAlpha()

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        assertEquals(0.5f, view.alpha, 0f)
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        assertEquals(1f, view.alpha, 0f)
    }

    @Test
    fun disabledAutoAlphaLeavesThePressedViewAsItIs() {
        val view = attachedAutoAlpha()
        view.setAutoAlphaEnabled(false)

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        assertEquals(1f, view.alpha, 0f)
    }

    @Test
    fun touchesInTheTopPaddingFallThroughAndOthersScroll() {
        val scrollView = TouchThroughPaddingScrollView(activity).apply {
            setPadding(0, 300, 0, 0)
            addView(TextView(activity).apply { height = 2000 })
        }
        activity.setContentView(scrollView)

        assertFalse(scrollView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, y = 100f)))
        assertTrue(scrollView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, y = 400f)))
    }
}
