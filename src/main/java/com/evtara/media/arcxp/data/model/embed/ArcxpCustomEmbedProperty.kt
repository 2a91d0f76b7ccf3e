/*
 * Models named custom embed properties as a serializable sealed type with a string variant and an
 * unknown-type variant, and flattens a list of them into a name-to-value map.
 */
package com.evtara.media.arcxp.data.model.embed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ArcxpCustomEmbedProperty {
    val name: String

    @Serializable
    @SerialName("string")
    data class StringProperty(
        override val name: String,
        val value: String? = null,
    ) : ArcxpCustomEmbedProperty

    /**
     * Properties of unknown types.
     */
    @Serializable
    data class Unknown(
        override val name: String = "unknown",
    ) : ArcxpCustomEmbedProperty
}

/**
 * Only string properties with a non-null value are kept. With duplicate names the later entry
 * wins, so [a=x, a=y] gives {a=y}.
 */
fun List<ArcxpCustomEmbedProperty>.toMap(): Map<String, Any> = mapNotNull {
    val value = when (it) {
        is ArcxpCustomEmbedProperty.StringProperty -> it.value
        is ArcxpCustomEmbedProperty.Unknown -> null
    }
    if (value != null) {
        it.name to value
    } else {
        null
    }
}.toMap()
