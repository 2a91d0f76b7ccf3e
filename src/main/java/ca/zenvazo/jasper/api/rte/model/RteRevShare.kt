package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

@Serializable
data class RteRevShare(
    val code: String? = null,
    val isExclusive: Boolean? = null,
)
