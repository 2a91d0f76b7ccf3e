package ca.talveno.mobile.android.bootstrap

import io.ktor.client.plugins.logging.Logger

/**
 * HttpLogger implementation to delegate log statements to Kermit logger
 */
class HttpLogger : Logger {
    private val logger = co.touchlab.kermit.Logger.withTag("HTTP")
    /**
     * Every Ktor log line is written at info level under the "HTTP" tag.
     */
    override fun log(message: String) { logger.i(message) }
}
