/*
 * Supplies coroutine scopes on the immediate main dispatcher that isolate child failures and log
 * uncaught exceptions.
 */
package com.evtara.media.articles.factories

import com.evtara.media.articles.logger.AcLogger

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AcCoroutineProvider {

    /**
     * A getter, so each read builds a new, independent scope.
     */
    val coroutineScope
        get() = CoroutineScope(
            context = SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
                AcLogger.e("AcCoroutineProvider", "CoroutineExceptionHandler got $throwable", throwable)
            }
        )
}
