/*
 * Holds the Scoring Summary widget's per-sport settings, with the second map empty unless given,
 * and is tagged with one fixed name for serialization.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The configuration data model for the Scoring Summary widget.
 */
@Serializable
@SerialName(ScoringSummaryConfiguration.TYPE_NAME)
@Instrumented
data class ScoringSummaryConfiguration(
    override val sports: Map<String, SportConfiguration>,
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap()
) : PerPeriodWidgetConfiguration() {

    /**
     * Transient, so type is neither written nor read as a field.
     */
    @Transient
    override val type = TYPE_NAME

    companion object {
        /**
         * Used by both SerialName and type, keeping them equal.
         */
        const val TYPE_NAME = "ScoringSummary"
    }
}
