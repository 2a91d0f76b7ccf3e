/*
 * Defines the logging interface for the ads code, with a replaceable logger in the companion that
 * defaults to BMAndroidAdLogger.
 */
package com.evtara.media.ads

interface BMAdLogger {
    enum class LogLevel {
        /**
         * No logs will be output.
         */
        NONE,

        /**
         * Only error logs.
         */
        ERROR,

        /**
         * Errors & warning logs.
         */
        WARN,

        /**
         * Error, warning and info logs.
         */
        INFO,

        /**
         * All logs.
         */
        DEBUG
    }

    fun log(type: LogLevel, tag: String, message: String, throwable: Throwable? = null)

    companion object {
        // Assigning a new logger redirects every later call to the helpers below.
        var logger: BMAdLogger = BMAndroidAdLogger()
        var tag = "BMAds"

        // d, i, w and e differ only in the level they pass on; whether a message is emitted
        // depends on the logger currently assigned.
        fun d(tag: String, message: String, throwable: Throwable? = null) {
            logger.log(LogLevel.DEBUG, tag, message, throwable)
        }

        fun i(tag: String, message: String, throwable: Throwable? = null) {
            logger.log(LogLevel.INFO, tag, message, throwable)
        }

        fun w(tag: String, message: String, throwable: Throwable? = null) {
            logger.log(LogLevel.WARN, tag, message, throwable)
        }

        fun e(tag: String, message: String, throwable: Throwable? = null) {
            logger.log(LogLevel.ERROR, tag, message, throwable)
        }
    }
}
