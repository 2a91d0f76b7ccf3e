package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

@Serializable
data class RteRatingWarning(
    val code: String,
)
