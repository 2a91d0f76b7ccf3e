/*
 * Provides a coroutine scope on the main dispatcher in which child coroutines fail independently
 * and uncaught exceptions are printed.
 */
package com.zenvazo.grandpool.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class GPMainScope : CoroutineScope {

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("CoroutineExceptionHandler got $exception")
        }
    }

    /**
     * Main.immediate runs work without re-dispatching when already on the main thread, and
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val context = Dispatchers.Main.immediate + SupervisorJob() + exceptionHandler

    override val coroutineContext: CoroutineContext
        get() = context

    override fun toString(): String = "GPMainScope(coroutineContext=$coroutineContext)"
}
