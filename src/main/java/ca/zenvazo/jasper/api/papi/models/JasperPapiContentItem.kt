package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/**
 * One recommended content: its ids, its details and its description block.
 */
@Serializable
data class JasperPapiContentItem(
    val contentId: String? = null,
    val mediaId: String? = null,
    val content: JasperPapiContent? = null,
    val desc: JasperPapiDesc? = null
)
