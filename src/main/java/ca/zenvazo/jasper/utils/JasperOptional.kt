package ca.zenvazo.jasper.utils

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Wraps a value that may be null.
 */
@Instrumented
data class JasperOptional<T> constructor(
    val value: T? = null
)
