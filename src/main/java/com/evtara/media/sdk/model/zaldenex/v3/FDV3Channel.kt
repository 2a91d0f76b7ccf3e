/*
 * Holds a channel's id and index, both strings, for kotlinx.serialization.
 */
package com.evtara.media.sdk.model.zaldenex.v3

import kotlinx.serialization.Serializable

@Serializable
data class FDV3Channel(
    val id: String,
    val index: String
)
