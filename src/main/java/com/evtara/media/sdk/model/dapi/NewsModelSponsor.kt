package com.evtara.media.sdk.model.dapi

import kotlinx.serialization.Serializable

/** The sponsor of a news item: its logo, the "presented by" label and whether to show that label. */
@Serializable
data class NewsModelSponsor(
    val imageHref: String? = null,
    val presentedLabel: String? = null,
    val includePresentedBy: Boolean = false,
    val images: List<AdaptiveImage> = listOf()
)
