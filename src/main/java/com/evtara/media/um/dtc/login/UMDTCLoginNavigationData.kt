/*
 * Serializable navigation payload holding an email and the login options to offer, defaulting to
 * DTCLoginOptions.default().
 */
package com.evtara.media.um.dtc.login

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class UMDTCLoginNavigationData(val options: List<DTCLoginOptions> = DTCLoginOptions.default(), val email: String)
