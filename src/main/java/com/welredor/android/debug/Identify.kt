/*
 * Shared fields of identity debug records; priority may be null when none was given.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.newrelic.agent.android.instrumentation.Instrumented

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Instrumented
sealed interface Identify : DebugAction {
    val tag: String
    val priority: Int?
    val alias: String
}
