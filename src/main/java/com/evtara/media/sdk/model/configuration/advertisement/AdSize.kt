package com.evtara.media.sdk.model.configuration.advertisement

import kotlinx.serialization.Serializable

/** The size, in dp, of the ads a slot shows. */
@Serializable
data class AdSize(
    val width: Int,
    val height: Int,
) : java.io.Serializable
