// Stand-in for the maker's coffeeshop view library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.util.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewHelper {
    /** Hides the soft keyboard from the activity's focused view (or its window, when nothing has focus). */
    @JvmStatic
    fun closeSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Enlarges [view]'s touch area by [extraDp] dp on each side, through a touch delegate on its
     * parent (set once the parent is laid out).
     */
    @JvmStatic
    fun increaseTouchArea(view: View, extraDp: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val extra = (extraDp * view.resources.displayMetrics.density).toInt()
            val area = Rect()
            view.getHitRect(area)
            area.inset(-extra, -extra)
            parent.touchDelegate = TouchDelegate(area, view)
        }
    }
}
