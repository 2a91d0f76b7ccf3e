/*
 * Serializable navigation payload for the welcome page. Both fields have defaults, so an empty
 * payload decodes to no missing entitlements and no forced linking.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class AccountWelcomeNavigationData(
    val missingEntitlements: List<String> = emptyList(),
    val forceAccountLinking: Boolean = false
)
