package com.welredor.android.logging

import android.util.Log

/**
 * Writes to Logcat under the "Welredor" tag; verbose and debug lines only when enabled.
 */
class LoggerImpl(private val enabled: Boolean) : Logger {
    override fun v(message: () -> String) {
        if (enabled) Log.v(TAG, message())
    }

    override fun d(message: () -> String) {
        if (enabled) Log.d(TAG, message())
    }

    override fun i(message: () -> String) {
        Log.i(TAG, message())
    }

    override fun e(throwable: Throwable?, message: () -> String) {
        Log.e(TAG, message(), throwable)
    }

    companion object {
        const val TAG = "Welredor"
    }
}
