/*
 * Declares a contract whose single method returns a UserLocationAccessState for the foreground
 * case, with no request parameter.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.domain.location.UserLocationAccessState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UserLocationDataSource {
    fun foregroundUserLocationAccessState(): UserLocationAccessState
}
