/*
 * Debug record of an identity being stored locally, with its optional expiry and whether storing
 * it worked.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Instrumented
data class Identification(
    override val tag: String,
    override val alias: String,
    val expiry: Date?,
    override val priority: Int?,
    override val time: Date,
    val insertionResult: InsertionResult
) : Identify {
    /**
     * AlreadyExpired marks an identity whose expiry had already passed when it was stored.
     */
    @Instrumented
    enum class InsertionResult {
        Success,
        AlreadyExpired
    }
}
