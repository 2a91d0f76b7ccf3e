package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/**
 * Low level content description wrapper
 *
 * @property contentName the 'name' of the content
 */
@Serializable
data class JasperPapiDesc(
    val contentName: String? = null
)
