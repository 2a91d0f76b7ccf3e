package com.evtara.media.um.logger

import co.touchlab.kermit.Logger

/**
 * One shared tag so every log line can be filtered by one name.
 */
internal const val UM_LOG_TAG = "UM"

/**
 * The library's log, written only while UmLoggerConfig.isLoggingEnabled is on.
 */
internal object UmLogger {
    fun e(tag: String, message: String) {
        if (UmLoggerConfig.isLoggingEnabled) Logger.withTag(tag).e(message)
    }
}
