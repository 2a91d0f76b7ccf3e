/*
 * Serializable widget pairing a string id with its custom embed property list.
 */
package com.evtara.media.arcxp.data.model.embed

import kotlinx.serialization.Serializable

@Serializable
data class ArcxpCustomWidget(
    val id: String,
    val props: List<ArcxpCustomEmbedProperty>
)
