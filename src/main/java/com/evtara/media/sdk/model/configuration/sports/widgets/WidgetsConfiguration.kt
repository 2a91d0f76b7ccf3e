/*
 * Declares the sealed base for widget configuration payloads and sets up polymorphic decoding for
 * it. Each payload carries a type string and two string-keyed maps of per-sport settings. One
 * shared PolymorphicSerializer chooses the concrete class at runtime, but it can resolve
 * subclasses only through the SerializersModule built in the companion. A Json instance must
 * therefore be configured with serializerModule before the serializer is used. Payloads whose
 * serial name matches no registered subclass decode as UnknownConfiguration instead of failing.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Serializable
@Instrumented
sealed class WidgetsConfiguration<T: WidgetsSportConfiguration>: java.io.Serializable {

    abstract val type: String
    abstract val sports: Map<String, T>
    /**
     * This map has the same shape as sports but is kept separately, and the base class sets no
     * rule linking the two.
     */
    abstract val nextGenSports: Map<String, T>

    @Instrumented
    companion object {
        // This single instance uses a star projection, so decoded values come back as
        // WidgetsConfiguration<*> with the sport type erased.
        val serializer = PolymorphicSerializer(WidgetsConfiguration::class)
        // The module is built on the first read of serializerModule and then cached, and Kotlin's
        // default lazy is synchronized, so concurrent first reads build it once.
        private val serializerModuleLazy = lazy { buildSerializerModule() }

        val serializerModule: SerializersModule
            get() = serializerModuleLazy.value

        // This returns the same instance as the property, so both forms of lookup give one
        // serializer.
        fun serializer(): PolymorphicSerializer<WidgetsConfiguration<*>> = serializer

        @OptIn(ExperimentalSerializationApi::class)
        private fun buildSerializerModule(): SerializersModule {
            return SerializersModule {
                // A subclass is decodable only if it is listed here; one missing from this block
                // has no mapping from its serial name, so its payloads fall through to the default
                // deserializer below.
                polymorphic(WidgetsConfiguration::class) {
                    subclass(AdvancedBettingConfiguration::class, AdvancedBettingConfiguration.serializer())
                    subclass(BettingRecordConfiguration::class, BettingRecordConfiguration.serializer())
                    subclass(BettingConfiguration::class, BettingConfiguration.serializer())
                    subclass(LastGamesConfiguration::class, LastGamesConfiguration.serializer())
                    subclass(ScoreByPeriodConfiguration::class, ScoreByPeriodConfiguration.serializer())
                    subclass(ScoringSummaryConfiguration::class, ScoringSummaryConfiguration.serializer())
                    subclass(GameLogConfiguration::class, GameLogConfiguration.serializer())
                    subclass(ComparativeStatsConfiguration::class, ComparativeStatsConfiguration.serializer())
                    subclass(SeasonStatsPerPeriodConfiguration::class, SeasonStatsPerPeriodConfiguration.serializer())
                    subclass(AtBatConfiguration::class, AtBatConfiguration.serializer())
                    subclass(StartingLineupConfiguration::class, StartingLineupConfiguration.serializer())
                    subclass(MatchUpsConfiguration::class, MatchUpsConfiguration.serializer())
                    subclass(PlayerActivityReportWidgetConfiguration::class, PlayerActivityReportWidgetConfiguration.serializer())
                    subclass(TeamLeadersConfiguration::class, TeamLeadersConfiguration.serializer())
                    subclass(PlayerCareerConfiguration::class, PlayerCareerConfiguration.serializer())
                    subclass(PlayerGameLogConfiguration::class, PlayerGameLogConfiguration.serializer())
                    subclass(DivisionStandingsConfiguration::class, DivisionStandingsConfiguration.serializer())
                    subclass(PreviousWinnersConfiguration::class, PreviousWinnersConfiguration.serializer())
                    subclass(RacingResultsConfiguration::class, RacingResultsConfiguration.serializer())
                    subclass(StartingLineupConfiguration::class, StartingLineupConfiguration.serializer())
                    subclass(PlayerStatsWidgetConfiguration::class, PlayerStatsWidgetConfiguration.serializer())
                    subclass(BioInfoConfiguration::class, BioInfoConfiguration.serializer())
                    subclass(LeadersConfiguration::class, LeadersConfiguration.serializer())
                    subclass(PlayerPropsConfiguration::class, PlayerPropsConfiguration.serializer())
                    subclass(MostProfitableTeamsConfiguration::class, MostProfitableTeamsConfiguration.serializer())
                    subclass(PreviousMatchupsConfiguration::class, PreviousMatchupsConfiguration.serializer())
                    subclass(TournamentOddsConfiguration::class, TournamentOddsConfiguration.serializer())
                    subclass(StandingsConfiguration::class, StandingsConfiguration.serializer())
                    subclass(UnknownConfiguration::class, UnknownConfiguration.serializer())
                    // Unrecognized widget types fall back to UnknownConfiguration
                    polymorphicDefaultDeserializer(WidgetsConfiguration::class) {
                        // UnknownConfiguration is also registered as a subclass above, so it can
                        // be encoded and decoded under its own serial name as well.
                        UnknownConfiguration.serializer()
                    }
                }
            }
        }
    }
}
