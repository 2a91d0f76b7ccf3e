package com.evtara.media.articles.logger

import co.touchlab.kermit.Logger

/**
 * The article screens' log.
 */
object AcLogger {
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Logger.withTag(tag).e(message, throwable)
    }
}
