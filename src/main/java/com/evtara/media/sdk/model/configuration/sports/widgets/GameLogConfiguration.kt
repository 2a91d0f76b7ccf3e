/*
 * Describes the game log widget's per-sport settings as a serializable
 * PerPeriodWidgetConfiguration subtype, encoded under the GameLog serial name, where nextGenSports
 * defaults to an empty map when omitted.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Instrumented
@Serializable
@SerialName(GameLogConfiguration.TYPE_NAME)
data class GameLogConfiguration(
    override val sports: Map<String, PerPeriodWidgetConfiguration.SportConfiguration>,
    override val nextGenSports: Map<String, PerPeriodWidgetConfiguration.SportConfiguration> = emptyMap(),
) : PerPeriodWidgetConfiguration() {
    companion object {
        /**
         * Feeds both the SerialName annotation and the type property, so the two stay equal.
         */
        const val TYPE_NAME = "GameLog"
    }

    /**
     * Left out of encoding; each instance gets TYPE_NAME from this initializer instead.
     */
    @Transient
    override val type: String = TYPE_NAME
}
