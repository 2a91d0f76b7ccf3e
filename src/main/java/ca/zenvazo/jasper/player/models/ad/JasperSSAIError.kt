package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A data class representing an error that occurred during Server-Side Ad Insertion (SSAI).
 *
 * @property id An optional identifier for the error.
 * @property type The type of the error, defined by `JasperSSAIErrorType`.
 * @property code An optional numeric code associated with the error.
 * @property message An optional human-readable message describing the error.
 * @property timestampInSeconds The timestamp of the error, in seconds.
 */
@JasperInternalAPI
@Instrumented
data class JasperSSAIError(
    val id: String?,
    val type: JasperSSAIErrorType,
    val code: Int?,
    val message: String?,
    val timestampInSeconds: Long
)
