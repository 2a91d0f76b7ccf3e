/*
 * Coroutine helpers for a Context: launchOnMain starts a block on the main dispatcher inside the
 * scope chosen by scope.
 */
package ca.zenvazo.lib.vidi.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Lifecycle scope of an AppCompatActivity, otherwise GlobalScope
val Context.scope: CoroutineScope
    get() = (this as? AppCompatActivity)?.lifecycleScope ?: GlobalScope

/**
 * From a Context that is not an AppCompatActivity, the job runs in GlobalScope and is tied to no
 * lifecycle.
 */
fun Context.launchOnMain(block: suspend CoroutineScope.() -> Unit) {
    scope.launch(Dispatchers.Main) { block() }
}
