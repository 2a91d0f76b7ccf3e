package com.evtara.media.articles.network

import co.touchlab.kermit.Logger as KermitLogger
import io.ktor.client.plugins.logging.Logger

/**
 * Writes the article HTTP client's request and response log (acHttpClient) to the app's log, at
 * debug level.
 */
class AcHttpClientLogger : Logger {
    override fun log(message: String) {
        KermitLogger.withTag("AcHttpClient").d(message)
    }
}
