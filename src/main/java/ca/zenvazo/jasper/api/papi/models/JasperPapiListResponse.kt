package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/**
 * The recommendation API's answer: the related contents, best first.
 */
@Serializable
data class JasperPapiListResponse<T>(
    val recommendations: List<T> = emptyList()
)
