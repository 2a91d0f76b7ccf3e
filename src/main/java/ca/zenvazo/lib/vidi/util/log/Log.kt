package ca.zenvazo.lib.vidi.util.log

import java.util.Date

/**
 * The player's logger for one tag: each call makes a [LogEvent] and hands it to every target (the
 * console by default). Verbose, debug and info lines reach the console only while verbose logs
 * are enabled.
 */
class Log private constructor(private val tag: String) {

    @JvmOverloads
    fun d(message: String, throwable: Throwable? = null) = write(Debug(tag, message, Date(), throwable))

    @JvmOverloads
    fun i(message: String, throwable: Throwable? = null) = write(Info(tag, message, Date(), throwable))

    @JvmOverloads
    fun w(message: String, throwable: Throwable? = null) = write(Warn(tag, message, Date(), throwable))

    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null) = write(Error(tag, message, Date(), throwable))

    private fun write(event: LogEvent) {
        targets.forEach { it.writeLogEvent(event) }
    }

    companion object {
        var verboseLogsEnabled: Boolean = false
            private set

        private val targets: List<LogTarget> = listOf(ConsoleLogTarget())

        @JvmStatic
        fun getInstance(tag: String?): Log = Log(tag.orEmpty())

        @JvmStatic
        fun setVerboseLogsEnabled(enabled: Boolean) {
            verboseLogsEnabled = enabled
        }
    }
}
