/*
 * Server outcome attached to published debug records; statusString is the text shown for it.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.newrelic.agent.android.instrumentation.Instrumented

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Instrumented
sealed interface ServerResponse {
    val statusString: String
}
