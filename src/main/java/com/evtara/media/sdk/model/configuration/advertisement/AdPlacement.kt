package com.evtara.media.sdk.model.configuration.advertisement

import kotlinx.serialization.Serializable

/**
 * Where ads go in a list: the ad slot, the index of the first ad and how many items separate the
 * next ones (none repeat when it is null); tagOverride replaces the ad unit tag when set.
 */
@Serializable
data class AdPlacement(
    val slotName: String,
    val firstIndex: Int,
    val repeatFrequency: Int? = null,
    val tagOverride: String? = null,
) : java.io.Serializable
