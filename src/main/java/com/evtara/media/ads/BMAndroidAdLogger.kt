package com.evtara.media.ads

import android.util.Log

/**
 * Writes the ad logs to Android's log.
 */
class BMAndroidAdLogger : BMAdLogger {
    override fun log(type: BMAdLogger.LogLevel, tag: String, message: String, throwable: Throwable?) {
        when (type) {
            BMAdLogger.LogLevel.NONE -> Unit
            BMAdLogger.LogLevel.ERROR -> Log.e(tag, message, throwable)
            BMAdLogger.LogLevel.WARN -> Log.w(tag, message, throwable)
            BMAdLogger.LogLevel.INFO -> Log.i(tag, message, throwable)
            BMAdLogger.LogLevel.DEBUG -> Log.d(tag, message, throwable)
        }
    }
}
