package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiRatingWarning(
    @SerialName("Code")
    val code: String,
)
