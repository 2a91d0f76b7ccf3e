package com.evtara.media.sdk.model.survey

import kotlinx.serialization.Serializable

/**
 * The stored in-app rating state, with the app usage its prompt conditions are checked against.
 */
@Serializable
data class CombinedInAppRating(
    val inAppRating: InAppRating,
    val appUsageStats: AppUsageStatistics = AppUsageStatistics(),
)
