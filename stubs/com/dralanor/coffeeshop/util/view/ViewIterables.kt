// Stand-in for the maker's coffeeshop view library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.util.view

import android.view.View
import android.view.ViewGroup

object ViewIterables {
    /** The view and every view under it, parents before their children. */
    @JvmStatic
    fun getViewIterable(view: View): Iterable<View> = Iterable {
        sequence {
            val pending = ArrayDeque(listOf(view))
            while (pending.isNotEmpty()) {
                val next = pending.removeFirst()
                yield(next)
                if (next is ViewGroup) (next.childCount - 1 downTo 0).forEach { pending.addFirst(next.getChildAt(it)) }
            }
        }.iterator()
    }

    /** The views of [views] that are of [type]. */
    @JvmStatic
    fun <T> filter(views: Iterable<View>, type: Class<T>): Iterable<T> = views.filter(type::isInstance).map(type::cast)
}
