/*
 * Holds the serializable payload for the consolidation screen: username, old password, an optional
 * token, and login options, which default to PERSIST_TOKEN only.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.dtc.login.DTCLoginOptions
import com.evtara.media.um.model.Token
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class UmAccountConsolidationNavigationData(
    val username: String,
    val oldPassword: String,
    val token: Token.Value? = null,
    val options: List<DTCLoginOptions> = listOf(DTCLoginOptions.PERSIST_TOKEN),
)
