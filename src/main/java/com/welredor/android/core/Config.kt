package com.welredor.android.core

import com.welredor.android.logging.LoggerImpl

/**
 * Written for `ConfigFactory` (its only caller): the SDK's core configuration, one instance for the
 * process. Its log level is the level of the SDK's logger ([LoggerImpl]), an `android.util.Log`
 * priority: lines below it are not written.
 */
class Config private constructor() {
    var logLevel: Int
        get() = LoggerImpl.logLevel
        set(value) {
            LoggerImpl.logLevel = value
        }

    companion object {
        @JvmStatic
        val instance: Config = Config()
    }
}
