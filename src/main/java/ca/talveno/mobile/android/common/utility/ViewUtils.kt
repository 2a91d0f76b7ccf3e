package ca.talveno.mobile.android.common.utility

import android.content.Context
import android.view.View

/**
 * Screen sizes and view sizing for the app's screens, analytics and ad slots.
 */
object ViewUtils {

    /**
     * The screen's width in pixels.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * The screen's height in pixels.
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Sets [view]'s height to [height] pixels, keeping its other layout parameters.
     */
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
