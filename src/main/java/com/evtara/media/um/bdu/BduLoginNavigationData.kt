/*
 * Serializable data for starting a provider login, with a provider URL, success and error URLs,
 * login options and an optional referring page.
 */
package com.evtara.media.um.bdu

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class BduLoginNavigationData(
    val providerUrl: String,
    val successUrl: String,
    val errorUrl: String,
    val options: List<BDULoginOptions>,
    val referringPage: String? = null,
)
