package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Widget configuration for player career statistic
 *
 * @property statsTableConfiguration statistics table configuration for sports
 * @property nextGenStatsTableConfiguration statistics table configuration for next-gen sports
 */
@Instrumented
@Serializable
@SerialName(PlayerCareerConfiguration.TYPE_NAME)
class PlayerCareerConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
    val statsTableConfiguration: StatisticsTableConfiguration,
    val nextGenStatsTableConfiguration: StatisticsTableConfiguration
) : WidgetsConfiguration<PlayerCareerConfiguration.SportConfiguration>(), java.io.Serializable {

    /**
     * Kept out of serialized form, so this always equals TYPE_NAME whatever the input holds; the
     * polymorphic discriminator comes from the class's SerialName instead.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        /**
         * Shared by SerialName and type, so renaming it changes which serialized type value
         * selects this configuration.
         */
        const val TYPE_NAME = "PlayerCareer"
    }

    /**
     * Widget configuration for player career configuration for specific sport.
     */
    @Instrumented
    @Serializable
    class SportConfiguration : WidgetsSportConfiguration, java.io.Serializable
}
