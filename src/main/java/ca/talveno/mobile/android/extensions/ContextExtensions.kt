/*
 * Follows a Context's ContextWrapper chain through baseContext until it finds an Activity, and
 * returns null if the chain ends without one.
 */
package ca.talveno.mobile.android.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
tailrec fun Context.getActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext?.getActivity()
        else -> null
    }
}
