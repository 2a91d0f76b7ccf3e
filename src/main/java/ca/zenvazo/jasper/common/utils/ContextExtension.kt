/*
 * Helpers for finding a context's Activity and for launching coroutines from a context.
 */
package ca.zenvazo.jasper.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun Context.getActivity(): Activity? {
    var context = this
    // Unwraps the ContextWrapper chain until an Activity appears; any context that is not a
    // wrapper, or a null base context, yields null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext ?: return null
    }
    return null
}

/**
 * An AppCompatActivity uses its lifecycleScope, which is cancelled when the activity is destroyed.
 * Any other context, including null, gets a fresh scope tied to no lifecycle.
 */
fun Context?.launchOn(dispatcher: CoroutineDispatcher = Dispatchers.Default, block: suspend CoroutineScope.() -> Unit) {
    if (this is AppCompatActivity) {
        lifecycleScope.launch(dispatcher) {
            block()
        }
    } else {
        CoroutineScope(dispatcher).launch {
            block()
        }
    }
}

fun Context?.launchOnMain(block: suspend CoroutineScope.() -> Unit) {
    launchOn(Dispatchers.Main, block)
}
