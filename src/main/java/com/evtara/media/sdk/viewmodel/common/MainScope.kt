/*
 * Coroutine scope bound to the main dispatcher, where one failing coroutine does not cancel the
 * others and uncaught errors are logged.
 */
package com.evtara.media.sdk.viewmodel.common

import co.touchlab.kermit.Logger
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Instrumented
class MainScope : CoroutineScope {
    internal val logger: Logger = Logger.withTag("MainScope")

    private val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            logger.e(throwable) { "Coroutine error: ${throwable.message}" }
        }

    /**
     * Main.immediate runs without re-dispatching when already on the main thread, SupervisorJob
     * keeps a failing child from cancelling its siblings, and the handler logs uncaught exceptions
     * under the MainScope tag.
     */
    private val context: CoroutineContext =
        Dispatchers.Main.immediate + SupervisorJob() + exceptionHandler

    override val coroutineContext: CoroutineContext
        get() = context

    override fun toString(): String = "MainScope(coroutineContext=$coroutineContext)"
}
