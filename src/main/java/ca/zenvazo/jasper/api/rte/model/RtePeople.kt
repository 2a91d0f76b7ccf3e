package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

/**
 * The people of one role in a content, e.g. its cast.
 */
@Serializable
data class RtePeople(
    val role: String? = null,
    val members: List<String>? = null,
) {
    val isCastRole: Boolean
        get() = role.equals("cast", ignoreCase = true)
}
