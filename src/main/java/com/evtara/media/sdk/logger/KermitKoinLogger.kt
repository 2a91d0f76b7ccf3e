/*
 * Maps each Koin log level to the matching Kermit call, so Koin's output goes through the given
 * Kermit logger.
 */
package com.evtara.media.sdk.logger

import co.touchlab.kermit.Logger
import org.koin.core.logger.Level

// Forwards Koin's log output to a Kermit logger
internal class KermitKoinLogger(private val logger: Logger) : org.koin.core.logger.Logger() {
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> logger.d { msg }
            Level.INFO -> logger.i { msg }
            Level.WARNING -> logger.w { msg }
            // Messages at level NONE are dropped without being logged.
            Level.NONE -> {}
            Level.ERROR -> logger.e { msg }
        }
    }
}
