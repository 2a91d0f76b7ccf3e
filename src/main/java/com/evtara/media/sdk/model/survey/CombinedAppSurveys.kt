package com.evtara.media.sdk.model.survey

import kotlinx.serialization.Serializable

/**
 * Each stored survey by its id, with the app usage the surveys' conditions are checked against.
 */
@Serializable
data class CombinedAppSurveys(
    val appSurveys: Map<String, AppSurvey>,
    val appUsageStats: AppUsageStatistics = AppUsageStatistics(),
)
