package ca.talveno.mobile.android.common.view

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes on one click and ignores the clicks that follow it within
 * [MIN_CLICK_INTERVAL_MS], so a double tap acts once.
 */
abstract class SingleClickListener : View.OnClickListener {
    private var lastClickTime: Long? = null

    abstract fun onSingleClick(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < MIN_CLICK_INTERVAL_MS) return
        lastClickTime = now
        onSingleClick(view)
    }

    private companion object {
        const val MIN_CLICK_INTERVAL_MS = 1000L
    }
}
