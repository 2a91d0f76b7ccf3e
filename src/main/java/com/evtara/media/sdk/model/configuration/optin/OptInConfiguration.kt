/*
 * Holds the opt-in settings as one immutable value, which kotlinx.serialization decodes from
 * configuration input and Java serialization can also carry.
 */
package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
@Instrumented
data class OptInConfiguration(
    val enabled: Boolean = false,
    @Required val authToken: String = "",
    val useTLS: Boolean = false,
    val language: String? = null,
    @Required val applicationId: String = "",
    @Required val smartIdBaseUrl: String = "",
    @Required val smartIdApiKey: String = "",
    @Required val smartIdApiSecret: String = "",
    @Required val flowType: String = "",
    @Required val decisionStateExpiryDays: Int = 0,
    @Required val decisionStateUrl: String = "",
    @Required val connectionTimeoutMs: Long = 0,
    @Required val affiliateBDUs: List<String> = emptyList(),
    @Required val ui: OptInUI = OptInUI(),
    /** The BISP opt-in service's app id, socket address and url, as the earlier configuration set them; null when unset. */
    val bispAppId: String? = null,
    val bispSocketIP: String? = null,
    val bispUrl: String? = null,
) : java.io.Serializable
