/*
 * Pairs two optional player stats, serializable through both kotlinx.serialization and Java
 * serialization.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Both stats default to null, so input may omit either or both.
 */
@Instrumented
@Serializable
data class CombinedHighlightedStatsConfiguration(
    val firstStat: PlayerStatsConfiguration.PlayerStats? = null,
    val secondStat: PlayerStatsConfiguration.PlayerStats? = null
) : java.io.Serializable
