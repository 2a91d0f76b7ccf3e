/*
 * Wraps a required content object, read from the JSON key named content.
 */
package com.evtara.media.sdk.model.fdcyclops

import kotlinx.serialization.Serializable

@Serializable
data class CyclopsContentResponse(
        val content: CyclopsContent
)
