// Stand-in for the maker's coffeeshop view library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.util.view

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object ViewHelper {
    /** Hides the soft keyboard from the activity's focused view (or its window, when nothing has focus). */
    @JvmStatic
    fun closeSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
