/*
 * Forwards log events to Android Logcat, mapping each event class to the matching android.util.Log
 * level and dropping lower levels unless verbose logging is on.
 */
package ca.zenvazo.lib.vidi.util.log

class ConsoleLogTarget : LogTarget {
    override fun writeLogEvent(event: LogEvent) {
        // Warn, Error and Wtf always pass, while Verbose, Debug and Info are written only when
        // Log.verboseLogsEnabled is true.
        if (!Log.verboseLogsEnabled && event !is Wtf && event !is Error && event !is Warn) {
            return
        }

        // Any LogEvent subtype not listed here falls to the else branch and is dropped without
        // output.
        when (event) {
            is Verbose -> {
                android.util.Log.v(event.tag, event.message, event.throwable)
            }
            is Debug -> {
                android.util.Log.d(event.tag, event.message, event.throwable)
            }
            is Info -> {
                android.util.Log.i(event.tag, event.message, event.throwable)
            }
            is Warn -> {
                android.util.Log.w(event.tag, event.message, event.throwable)
            }
            is Error -> {
                android.util.Log.e(event.tag, event.message, event.throwable)
            }
            is Wtf -> {
                android.util.Log.wtf(event.tag, event.message, event.throwable)
            }
            else -> {
                // Ignore
            }
        }
    }
}
