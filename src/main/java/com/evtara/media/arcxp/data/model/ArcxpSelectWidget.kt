package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/** The widget an editor picked for a list block; its id names the collection it shows. */
@Serializable
data class ArcxpSelectWidget(
    val id: String? = null,
)
