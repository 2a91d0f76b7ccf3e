package com.welredor.android.engine

/**
 * The engine ran out of memory; thrown instead of the Error so that callers can catch it.
 */
class WelredorOutOfMemoryException(cause: OutOfMemoryError) : RuntimeException(cause)

/**
 * The script failed to evaluate.
 */
class EngineExecutionThrowable(val script: String, cause: Throwable) : RuntimeException("Error evaluating script", cause)
