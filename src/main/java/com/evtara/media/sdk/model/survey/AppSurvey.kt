/*
 * Survey prompt state: last prompt time as an epoch value, and whether it was completed or
 * dismissed.
 */
package com.evtara.media.sdk.model.survey

import kotlinx.serialization.Serializable

@Serializable
data class AppSurvey(
    val lastPromptDateEpoch: Long? = null,
    val hasBeenCompletedOrDismissed: Boolean = false,
)
