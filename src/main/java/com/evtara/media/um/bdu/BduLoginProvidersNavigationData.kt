/*
 * Serializable screen arguments; when omitted, options hold only PERSIST_TOKEN and the provider id
 * and referring page are null.
 */
package com.evtara.media.um.bdu

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class BduLoginProvidersNavigationData(
    val options: List<BDULoginOptions> = listOf(BDULoginOptions.PERSIST_TOKEN),
    val bduProviderId: String? = null,
    val referringPage: String? = null,
)
