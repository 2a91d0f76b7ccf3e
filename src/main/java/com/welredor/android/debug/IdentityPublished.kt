/*
 * Debug record of an identity sent to the server; unlike Identification, it has no expiry or
 * insertion result.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Instrumented
data class IdentityPublished(
    override val tag: String,
    override val alias: String,
    override val priority: Int?,
    override val time: Date,
    val serverResponse: ServerResponse
) : Identify
