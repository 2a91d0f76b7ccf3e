/*
 * Tests whether a touch's raw screen coordinates fall inside or outside a view's global visible
 * rectangle; a null view gives false for both checks.
 */
package ca.talveno.mobile.android.common.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

fun MotionEvent.hasTouchedInside(view: View?): Boolean {
    return if (view == null) {
        false
    } else {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        rect.contains(rawX.toInt(), rawY.toInt())
    }
}

fun MotionEvent.hasTouchedOutside(view: View?): Boolean {
    return if (view == null) {
        false
    } else {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        !rect.contains(rawX.toInt(), rawY.toInt())
    }
}
