package com.evtara.media.sdk.model.survey

import kotlinx.serialization.Serializable

/**
 * Info related to In App Rating
 *
 * @property lastPromptDateEpoch date in which the user was prompted with In App Rating
 */
@Serializable
data class InAppRating(
    val lastPromptDateEpoch: Long? = null,
)
