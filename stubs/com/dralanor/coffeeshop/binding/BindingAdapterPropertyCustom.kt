// Stand-in for the maker's coffeeshop library (not served by any registry); written from this
// project's callers (the generated bindings call these statically), with only the members they use.
package com.dralanor.coffeeshop.binding

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.coffeeshop.extensions.setCornerRadius

object BindingAdapterPropertyCustom {
    /** Rounds the view's corners by [radius] pixels. */
    @JvmStatic
    fun bindCornerRadius(view: View, radius: Float) = view.setCornerRadius(radius)

    @JvmStatic
    fun bindCornerRadiusDp(view: View, radiusDp: Float) = view.setCornerRadius(radiusDp.dpToPxFloat)

    /** Grows the view's touch area by [extraSpaceDp] on each side, through its parent. */
    @JvmStatic
    fun bindTouchAreaExtraSpaceDp(view: View, extraSpaceDp: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val area = Rect().also(view::getHitRect)
            val extra = extraSpaceDp.dpToPx
            area.inset(-extra, -extra)
            parent.touchDelegate = TouchDelegate(area, view)
        }
    }
}
