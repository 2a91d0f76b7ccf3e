package ca.zenvazo.jasper.api.dataprivacy

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

/**
 * Data privacy consents received in a cast message.
 *
 * Consents that are not received are `null`.
 */
@Instrumented
@Serializable
data class JasperDataPrivacyCastMessage(
    val personalization: Boolean?,
    val analytics: Boolean?,
    val advertising: Boolean?,
    val geolocation: Boolean?
)
