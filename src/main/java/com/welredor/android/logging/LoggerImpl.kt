package com.welredor.android.logging

import android.util.Log

/**
 * Writes to Logcat under the "Welredor" tag the lines at logLevel or above.
 */
object LoggerImpl : Logger {
    @Volatile
    var logLevel: Int = Log.WARN

    private fun log(priority: Int, throwable: Throwable?, message: () -> String) {
        if (priority >= logLevel) {
            Log.println(priority, TAG, message() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
    }

    override fun v(message: () -> String) = log(Log.VERBOSE, null, message)

    override fun d(message: () -> String) = log(Log.DEBUG, null, message)

    override fun i(message: () -> String) = log(Log.INFO, null, message)

    override fun e(throwable: Throwable?, message: () -> String) = log(Log.ERROR, throwable, message)

    const val TAG = "Welredor"
}
