/*
 * Serializable settings: an enabled flag, an HTML partner code and an SDK URL endpoint, all null
 * unless supplied.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandMoatAnalyticsConfiguration(
    val enabled: Boolean? = null,
    val htmlPartnerCode: String? = null,
    val sdkUrlEndpoint: String? = null,
)
