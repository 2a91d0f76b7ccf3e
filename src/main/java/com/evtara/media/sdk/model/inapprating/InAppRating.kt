package com.evtara.media.sdk.model.inapprating

import kotlinx.serialization.Serializable

/**
 * This model is used to keep track of in app rating parameters
 *
 * @param firstInstallDateEpoch installation date of app in epoch time
 * @param lastPromptDateEpoch last time in epoch time prompt was shown
 * @param numberOfAppLaunches number of launches
 * @param numberOfConsecutiveSuccessfulPlayback number of consecutive successful playbacks
 *
 */
@Serializable
data class InAppRating(
    val firstInstallDateEpoch: Long,
    val lastPromptDateEpoch: Long? = null,
    val numberOfAppLaunches: Int = 0,
    val numberOfConsecutiveSuccessfulPlayback: Int = 0
)
