package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.Serializable

/**
 * Metadata the host application gives for a content, shown in place of what the back end says.
 * [broadcastDateTime] is an ISO-8601 string.
 */
@Serializable
data class JasperCustomMetadata(
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val broadcastDateTime: String? = null,
    val maturityRatings: MaturityRatings? = null,
) {
    @Serializable
    data class MaturityRatings(
        val agvotClassificationRating: String? = null,
        val qfrClassificationRating: String? = null,
    )
}
