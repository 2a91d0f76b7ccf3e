package ca.zenvazo.jasper.common.utils

import android.content.Context
import android.graphics.Rect

object DisplayUtils {
    /** The display's full size in pixels, from the context's display metrics. */
    fun getDisplayRect(context: Context): Rect {
        val metrics = context.resources.displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}
