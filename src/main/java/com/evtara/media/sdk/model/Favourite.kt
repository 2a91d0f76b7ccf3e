/*
 * Serializable record holding only the id string of one favourite.
 */
package com.evtara.media.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Favourite(
    val id: String
)
