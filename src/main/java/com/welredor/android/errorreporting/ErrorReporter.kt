package com.welredor.android.errorreporting

interface ErrorReporter {
    fun report(message: String, throwable: Throwable? = null)
}
