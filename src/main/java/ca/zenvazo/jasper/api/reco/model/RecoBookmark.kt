package ca.zenvazo.jasper.api.reco.model

import kotlinx.serialization.Serializable

/**
 * Where the viewer stopped in a content, as the recommendation service keeps it: the offset in
 * seconds, and whether the content was watched to the end.
 */
@Serializable
data class RecoBookmark(
    val id: String? = null,
    val offset: Long? = null,
    val completed: Boolean? = null
)
