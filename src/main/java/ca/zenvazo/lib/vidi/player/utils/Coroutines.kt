package ca.zenvazo.lib.vidi.player.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Runs [block] on the main thread: in the scope of the screen [context] belongs to (ended with
 * it), else in a main scope of its own.
 */
fun launchOnMain(context: Context, block: suspend CoroutineScope.() -> Unit): Job =
    ((context as? LifecycleOwner)?.lifecycleScope ?: MainScope()).launch(Dispatchers.Main, block = block)
