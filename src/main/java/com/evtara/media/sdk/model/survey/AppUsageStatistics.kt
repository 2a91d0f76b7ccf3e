/*
 * Serializable usage counters and first-install time; every field has a default of zero or null,
 * so a fresh record needs no arguments.
 */
package com.evtara.media.sdk.model.survey

import kotlinx.serialization.Serializable

@Serializable
data class AppUsageStatistics(
    val firstInstallDateEpoch: Long? = null,
    val numberOfConsecutiveSuccessfulPlayback: Int = 0,
    val numberOfAppLaunches: Int = 0,
    val numberOfArticleRead: Int = 0,
    val numberOfGamePageView: Int = 0,
)
