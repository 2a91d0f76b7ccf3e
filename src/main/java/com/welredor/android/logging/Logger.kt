package com.welredor.android.logging

/**
 * The SDK's log: messages are built lazily, so a disabled level costs nothing.
 */
interface Logger {
    fun v(message: () -> String)
    fun d(message: () -> String)
    fun i(message: () -> String)
    fun e(throwable: Throwable? = null, message: () -> String)
    fun debug(message: String) = d { message }
}
