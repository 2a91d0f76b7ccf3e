package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.evtara.media.sdk.model.nextgensports.EventStatus
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Base of the widgets a configured page lists, decoded polymorphically by their "type" through
 * serializerModule. A widget with tabs or pages says so by overriding hasTabs or hasPages; every
 * widget may carry a header.
 */
@Serializable
abstract class Widget : java.io.Serializable {

    abstract val type: String

    open val hasTabs: Boolean
        get() = false

    open val hasPages: Boolean
        get() = false

    /** The header shown above the widget: its title and logo, and its sponsor's logo and links. */
    val header: Header? = null

    /** The widget's own title, shown in its header when the header names none. */
    val title: String? = null

    /** The game statuses the widget is shown for, by their status keys as pages list theirs; none: every status. */
    private val statusVisibility: List<String> = emptyList()

    /** [statusVisibility] as statuses, each entry the first status owning a matching key (ignoring case). */
    val visibilityByGameStatusEvent: Set<EventStatus>
        get() = statusVisibility.mapNotNull { status ->
            EventStatus.values().find { it.keys.any { key -> key.equals(status, ignoreCase = true) } }
        }.toSet()

    @Serializable
    data class Header(
        val title: String? = null,
        val subtitle: String? = null,
        val titleLogoUrl: String? = null,
        val showTitleLogo: Boolean = false,
        val sponsorTitle: String? = null,
        val sponsorLogoUrl: String? = null,
        val showSponsorLogo: Boolean = false,
        val sponsorWebUrl: String? = null,
        val sponsorUniversalLinkUrl: String? = null,
        val sponsorPackageName: String? = null,
    ) : java.io.Serializable

    companion object {
        val serializer: PolymorphicSerializer<Widget> = PolymorphicSerializer(Widget::class)

        val serializerModule: SerializersModule by lazy {
            SerializersModule {
                polymorphic(Widget::class) {
                    subclass(AdWidget::class)
                    subclass(AdvancedBettingWidget::class)
                    subclass(AtBatWidget::class)
                    subclass(BettingRecordWidget::class)
                    subclass(BettingWidget::class)
                    subclass(BioWidget::class)
                    subclass(ComparativeStatsWidget::class)
                    subclass(DivisionStandingsWidget::class)
                    subclass(FieldPerformanceWidget::class)
                    subclass(GameFlowChartWidget::class)
                    subclass(GameLogWidget::class)
                    subclass(GolfScorecardWidget::class)
                    subclass(LastGamesWidget::class)
                    subclass(LeaderboardStandingsWidget::class)
                    subclass(LeadersWidget::class)
                    subclass(MatchUpsWidget::class)
                    subclass(MostProfitableTeamsWidget::class)
                    subclass(PlayerActivityReportWidget::class)
                    subclass(PlayerAwardsWidget::class)
                    subclass(PlayerCareerWidget::class)
                    subclass(PlayerGameLogWidget::class)
                    subclass(PlayerNewsReportWidget::class)
                    subclass(PlayerPropsWidget::class)
                    subclass(PlayerScoutingReportWidget::class)
                    subclass(PlayerStatsWidget::class)
                    subclass(PodiumWidget::class)
                    subclass(PreviousMatchupsWidget::class)
                    subclass(PreviousWinnersWidget::class)
                    subclass(RaceLeadersWidget::class)
                    subclass(RacingResultsWidget::class)
                    subclass(RacingStandingsWidget::class)
                    subclass(ScheduleWidget::class)
                    subclass(SeasonMatchUpsWidget::class)
                    subclass(SeasonStatsPerPeriodWidget::class)
                    subclass(ScoreByPeriodWidget::class)
                    subclass(ScoringSummaryWidget::class)
                    subclass(ShotsChartWidget::class)
                    subclass(SoccerCardsWidget::class)
                    subclass(SoccerSubstitutionsWidget::class)
                    subclass(StandingsWidget::class)
                    subclass(StartingGridWidget::class)
                    subclass(StartingLineupWidget::class)
                    subclass(TeamLeadersWidget::class)
                    subclass(TournamentOddsWidget::class)
                    subclass(TrackInfoWidget::class)
                    subclass(UnknownWidget::class)
                    subclass(WinProbabilityWidget::class)
                    // A type no widget declares decodes as UnknownWidget, so one unknown widget
                    // does not fail the whole page.
                    defaultDeserializer { UnknownWidget.serializer() }
                }
            }
        }
    }
}
