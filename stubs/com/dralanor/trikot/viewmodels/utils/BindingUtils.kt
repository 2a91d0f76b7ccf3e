// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.utils

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object BindingUtils {
    /** The view's tree owner, else the activity it shows in; throws if it has none. */
    fun getLifecycleOwnerWrapperFromView(view: View): LifecycleOwnerWrapper =
        LifecycleOwnerWrapper(findLifecycleOwner(view) ?: error("No lifecycle owner for $view"))

    fun findLifecycleOwner(view: View): LifecycleOwner? {
        view.findViewTreeLifecycleOwner()?.let { return it }
        var context: Context? = view.context
        while (context != null) {
            if (context is LifecycleOwner) return context
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}
