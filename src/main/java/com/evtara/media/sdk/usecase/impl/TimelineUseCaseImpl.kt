/*
 * Turns an event's timeline response into notable-play rows and a drawn timeline with minute
 * markers and grouped event markings. fetchFilteredEventTimelineResponse streams the repository
 * result with its plays cut down to sequenced, known-type plays in sequence order, and that
 * filtered response is what getEventTimeline and getNotablePlays take. Both walk the same
 * timelinePlays list, so the index a notable play gets as its id is the same index a timeline
 * marking lists in its ids. Timeline length comes from the league's season rules in the current
 * configuration: regular periods, then overtime periods, then a fixed block for a shootout.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.model.configuration.sports.LeagueRules
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.TimelineUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.timeline.TimelineEventGroupsViewModel
import com.evtara.media.sdk.viewmodel.timeline.TimelineEventGroupsViewModel.TeamSide.LEFT
import com.evtara.media.sdk.viewmodel.timeline.TimelineEventGroupsViewModel.TeamSide.RIGHT
import com.evtara.media.sdk.viewmodel.timeline.TimelineMarkerViewModel
import com.evtara.media.sdk.viewmodel.timeline.TimelineNavigationData
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Single

import kotlin.math.abs

/**
 * Koin registers one shared instance of this use case; it keeps no mutable state of its own, since
 * the group lists and maps it builds are local to each call.
 */
@Single
internal class TimelineUseCaseImpl(
    private val sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    private val i18N: I18N,
    private val brand: Brand,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val configurationUseCase: ConfigurationUseCase
) : TimelineUseCase {

    override fun fetchFilteredEventTimelineResponse(
        timelineNavigationData: TimelineNavigationData
    ): Flow<DataState<NextGenEventTimelineResponse, Throwable>> {
        // Only the data inside each emitted DataState is changed; the states themselves pass
        // through as the mapper emits them.
        return sportEventsRepositoryMapper.fetchEventTimeline(
            timelineNavigationData.url,
            timelineNavigationData.sportType,
            timelineNavigationData.leagueDatacrunchId,
            timelineNavigationData.eventId
        ).map { state ->
            state.mapData { data ->
                data.copy(
                    timelinePlays = data.filterEventMarkings()
                )
            }
        }
    }

    override fun getEventTimeline(
        filteredResponse: NextGenEventTimelineResponse,
        timelineNavigationData: TimelineNavigationData
    ): TimelineData? {
        // Returns null if there is no current configuration, no league for the id, or no clock in
        // the response; otherwise buildTimeline can still return null.
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(timelineNavigationData.leagueDatacrunchId)
            ?.let { league ->
                filteredResponse.time?.let { eventClock -> league to eventClock }
            }?.let { (league, eventClock) ->
                buildTimeline(league, eventClock, filteredResponse, timelineNavigationData)
            }
    }

    override fun getNotablePlays(
        filteredResponse: NextGenEventTimelineResponse,
        logoType: LogoType
    ): List<NotablePlayViewData> = filteredResponse
        .timelinePlays
        .mapIndexed { index, timelinePlay ->
            val timelinePlayerCompetitorId = timelinePlay.playerDetails?.competitorId
            // When both competitors share one id, the top competitor wins, because it is tested
            // first in each when below.
            val isTopCompetitor = timelinePlayerCompetitorId == filteredResponse.topCompetitor.competitorId
            val isBottomCompetitor = timelinePlayerCompetitorId == filteredResponse.bottomCompetitor.competitorId
            // Despite the name, this holds the matching competitor's seoIdentifier, which is then
            // used for the team lookup. A play whose player matches neither competitor gets an
            // empty string and no colour.
            val datacrunchId = when {
                isTopCompetitor -> filteredResponse.topCompetitor.seoIdentifier
                isBottomCompetitor -> filteredResponse.bottomCompetitor.seoIdentifier
                else -> null
            }
            val playerColour = when {
                isTopCompetitor -> filteredResponse.topCompetitor.primaryColor
                isBottomCompetitor -> filteredResponse.bottomCompetitor.primaryColor
                else -> null
            }
            // A substitution with a replaced player shows that player's formatted name. Any other
            // play shows the full name of a non-empty assist player, else an empty string.
            val nextGenPlay = when {
                timelinePlay.type == NextGenEventTimelineResponse.TimelinePlay.EventType.SUBSTITUTION &&
                    timelinePlay.replacedPlayerDetails != null ->
                    formatPlayerNameOrEmpty(timelinePlay.replacedPlayerDetails)

                else -> timelinePlay.assistPlayerName?.ifEmpty { null }
                    ?.let { genericTeamGameStatusUseCase.formatFullPlayerName(it) }
                    ?: ""
            }
            // For a description "Goal" and time "23'", this gives "Goal - 23'", with a bold range
            // taken from rangeOf for the description.
            val timelineDescription = "${timelinePlay.localizedDescription.get(brand)} - ${timelinePlay.time.orEmpty()}"
            val formattedDescription = RichText(
                timelineDescription,
                listOf(
                    RichTextRange(
                        timelineDescription.rangeOf(timelinePlay.localizedDescription.get(brand)),
                        transform = StyleTransform(StyleTransform.Style.BOLD)
                    )
                )
            )
            // 256 is passed on as the requested logo size. The index is the id that timeline
            // markings use to point back at this play.
            NotablePlayViewData(
                imageProviderUseCase.getRemoteImageTeamUrl(
                    configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(
                        datacrunchId.orEmpty()
                    ),
                    256,
                    logoType
                ),
                formattedDescription,
                formatPlayerNameOrEmpty(timelinePlay.playerDetails),
                nextGenPlay.orDefault(),
                index.toString(),
                playerColour,
                null
            )
        }

    /**
     * Yields null when the league has no rules or the clock's period is past what both the regular
     * season and the playoffs allow.
     */
    private fun buildTimeline(
        league: TeamEntity.League,
        eventClock: NextGenEventTimelineResponse.TimeInfo,
        filteredResponse: NextGenEventTimelineResponse,
        timelineNavigationData: TimelineNavigationData
    ): TimelineData? {
        return league.rules?.let { rules -> eventClock to rules }?.let { (_, rules) ->
            seasonForPeriod(eventClock.period, rules)
        }?.let { season ->
            val timelineStartMinute = getElapsedMinutes(eventClock, season)
            // Ends the timeline at a whole period boundary. With two 45-minute periods and two
            // 15-minute overtime periods: period 1 becomes 2 (90 minutes), period 3 becomes 4 (120
            // minutes), and period 5 stays 5 (128 minutes with the shootout block).
            val timelineEndPeriod = eventClock.period.normalizePeriod(season)
            val timelineEndMinute = minutesForPeriod(timelineEndPeriod, season)
            val timeMarkers = createTimeMarkers(timelineEndPeriod, league, season, timelineEndMinute)
            val eventGroups = groupEventMarkings(
                filteredResponse,
                timelineNavigationData.leagueDatacrunchId,
                timelineEndMinute
            )
            // Clock positions are minutes scaled by MINUTE_FACTOR, while marker and group
            // positions are fractions of timelineEndMinute.
            TimelineData(
                currentPosition = timelineStartMinute * MINUTE_FACTOR,
                endPosition = timelineEndMinute * MINUTE_FACTOR,
                markers = timeMarkers,
                eventGroups = eventGroups
            )
        }
    }

    /**
     * The index is taken before plays without minutes are dropped, so ids stay aligned with
     * getNotablePlays. Plays with no competitor id are left out. groupBy keeps competitors in the
     * order they first appear.
     */
    private fun groupEventMarkings(
        filteredResponse: NextGenEventTimelineResponse,
        leagueDatacrunchId: String,
        timelineEndMinute: Int
    ): List<TimelineData.EventMarkingGroup> = filteredResponse.timelinePlays
        .mapIndexedNotNull { index, timelinePlay ->
            timelinePlay.minutes?.let { IndexedTimelinePlay(index, timelinePlay) }
        }
        .groupBy { it.timelinePlay.playerDetails?.competitorId }
        .mapNotNull { (competitorId, plays) ->
            competitorId ?: return@mapNotNull null
            if (plays.isEmpty()) return@mapNotNull null
            // Walks one competitor's plays in list order, which is sequence order, not minute
            // order. Each play joins the latest group if it is near that group's first minute;
            // otherwise it starts a new group. Example: minutes 10, 13 and 14 form one group,
            // while 15 starts the next.
            val groupedEvents = plays.fold(mutableListOf<MinuteWithGroupedPlays>()) { eventsGroups, timelinePlay ->
                val playerMinute = timelinePlay.timelinePlay.minutes!!
                val playerEventType = timelinePlay.timelinePlay.type
                val lastGroup = eventsGroups.lastOrNull()
                if (lastGroup != null && playerMinute.isNearby(lastGroup.minute)) {
                    // Inside a group, plays are bucketed by event type, so two goals a minute
                    // apart become one marking with count 2.
                    lastGroup.groupedPlays.getOrPut(playerEventType) { mutableListOf() } += timelinePlay
                } else {
                    eventsGroups += MinuteWithGroupedPlays(playerMinute, mutableMapOf(playerEventType to mutableListOf(timelinePlay)))
                }
                eventsGroups
            }
            createMarkingGroups(
                groupedEvents,
                teamSideForCompetitor(
                    competitorId,
                    filteredResponse,
                    leagueDatacrunchId
                ),
                timelineEndMinute
            )
        }.flatten()

    /**
     * Each group sits at its first minute as a fraction of the timeline: minute 45 on a 90-minute
     * timeline gives 0.5. Type buckets are ordered by the minute of their first play, and the
     * order is reversed for the left side.
     */
    private fun createMarkingGroups(
        eventGroups: List<MinuteWithGroupedPlays>,
        teamSide: TimelineEventGroupsViewModel.TeamSide,
        timelineEndMinute: Int
    ) = eventGroups.map { group ->
        TimelineData.EventMarkingGroup(
            normalizedPosition = group.minute.toFloat() / timelineEndMinute,
            sideToDraw = teamSide,
            events = group.groupedPlays.values.sortedBy { play ->
                play.first().timelinePlay.minutes
            }.map { plays ->
                TimelineData.EventMarkingGroup.EventMarking(
                    type = plays.first().timelinePlay.type,
                    count = plays.size,
                    ids = plays.map { play ->
                        play.index
                    }.map { i -> "$i" }
                )
            }.let { plays ->
                if (teamSide == LEFT) plays.reversed() else plays
            }
        )
    }

    /**
     * Plays with no sequence or an UNKNOWN type are dropped before sorting, so sortedBy never sees
     * a null key.
     */
    private fun NextGenEventTimelineResponse.filterEventMarkings(): List<NextGenEventTimelineResponse.TimelinePlay> =
        timelinePlays.filter { play -> play.sequence != null }
            .filter { play -> play.type != NextGenEventTimelineResponse.TimelinePlay.EventType.UNKNOWN }
            .sortedBy { it.sequence }

    // Plays whose scaled minutes lie close together share one marking group.
    private fun Int.isNearby(other: Int): Boolean = abs((this * 6) - (other * 6)) < 28

    /**
     * The regular season covers periods up to its regular plus overtime count, with no shootout
     * slot. Later periods fall to the playoffs, whose limit adds one period when it has shootouts.
     * Example: with 2 regular and 2 overtime periods, period 5 is a playoff period only if the
     * playoffs have shootouts. Zero or negative periods map to the regular season.
     */
    private fun seasonForPeriod(period: Int, rules: LeagueRules): LeagueRules.Season? {
        val regularTimeSeason = rules.regularSeason
        if (period <= regularTimeSeason.regularTimePeriods + regularTimeSeason.overtimePeriods) {
            return rules.regularSeason
        }
        val playoffsSeason = rules.playoffs
        if (period <= playoffsSeason.regularTimePeriods + playoffsSeason.overtimePeriods + playoffsSeason.hasShootOuts.int) {
            return rules.playoffs
        }
        return null
    }

    /**
     * Rounds a period up to the end of its phase: regular time ends at the last regular period,
     * overtime ends at the last overtime period, and anything beyond is kept as is.
     */
    private fun Int.normalizePeriod(rules: LeagueRules.Season): Int =
        when {
            this > rules.regularTimePeriods + rules.overtimePeriods -> this
            this > rules.regularTimePeriods -> rules.regularTimePeriods + rules.overtimePeriods
            else -> rules.regularTimePeriods
        }

    private val Boolean.int
        get() = if (this) 1 else 0

    /**
     * Uses the clock's own minute when present; otherwise it falls back to the full length up to
     * the current period.
     */
    private fun getElapsedMinutes(eventClock: NextGenEventTimelineResponse.TimeInfo, rules: LeagueRules.Season): Int =
        eventClock.minutes ?: minutesForPeriod(eventClock.period, rules)

    /**
     * Sums capped regular periods, capped overtime periods and one shootout block once past the
     * overtime periods. Example: 2×45 regular and 2×15 overtime give 90 for period 2, 120 for
     * period 4 and 128 for period 5. Leagues without overtime get neither overtime nor shootout
     * minutes.
     */
    private fun minutesForPeriod(period: Int, season: LeagueRules.Season): Int = with(season) {
        val overtimeMinutes = if (overtimePeriods > 0) {
            (period - regularTimePeriods).coerceIn(0, overtimePeriods) * overtimePeriodLengthMinutes
        } else {
            0
        }
        val shootoutMinutes = if (overtimePeriods > 0) {
            (period - regularTimePeriods - overtimePeriods).coerceIn(0, 1) * MINUTE_PER_SHOOTOUT
        } else {
            0
        }
        (period.coerceIn(0, regularTimePeriods) * periodLengthMinutes) +
            overtimeMinutes +
            shootoutMinutes
    }

    private fun createTimeMarkers(
        endPeriod: Int,
        league: TeamEntity.League,
        rules: LeagueRules.Season,
        timelineEndMinute: Int
    ): List<TimelineData.Marker> {
        val timeline = getPeriodBoundaryMinutes(rules)
        // Clamping to the overtime end keeps the 15-minute markers out of the shootout block; the
        // shootout gets a single end marker instead.
        val coercePeriod = endPeriod.coerceIn(rules.regularTimePeriods, rules.regularTimePeriods + rules.overtimePeriods)
        val timeMarkers =
            (1..(minutesForPeriod(coercePeriod, rules) / MINUTE_PER_MARKER))
                .map { it * MINUTE_PER_MARKER }
        val marks = timeMarkers.map {
            // Markers that land on a period boundary are drawn as pills. With 20-minute periods,
            // only 60 of the markers 15, 30, 45 and 60 is a boundary.
            val labelStyle = if (it in timeline) TimelineMarkerViewModel.LabelStyle.PILL else TimelineMarkerViewModel.LabelStyle.REGULAR
            val label = when {
                it > rules.regularAndOvertimeLengthMinutes -> i18N.get(KWordTranslation.PENALTY_ABBREVIATION)
                // Overtime labels carry the overtime period number: with 90 regular minutes and
                // 15-minute overtime periods, minute 105 is labelled with the abbreviation plus 1,
                // and minute 120 with plus 2. Soccer uses the extra-time abbreviation.
                it > rules.regularTimeLengthMinutes -> {
                    val abbr = if (league.sportType == Sport.SOCCER) {
                        KWordTranslation.EXTRA_TIME_ABBREVIATION
                    } else {
                        KWordTranslation.OVERTIME_ABBREVIATION
                    }

                    "${i18N.get(abbr)}${(it - rules.regularTimeLengthMinutes) / rules.overtimePeriodLengthMinutes}"
                }

                else -> "$it'"
            }
            // Marker positions use the same fraction of timelineEndMinute as the event groups, so
            // the two line up.
            TimelineData.Marker(
                normalizedPosition = it.toFloat() / timelineEndMinute,
                label = label,
                style = labelStyle
            )
        }
        // Added only when the timeline reaches past overtime into a shootout period and some
        // minute marker exists; it is pinned to the end of the timeline.
        val penaltyMark =
            if (endPeriod > coercePeriod && marks.isNotEmpty()) {
                listOf(
                    TimelineData.Marker(
                        normalizedPosition = 1f,
                        label = i18N.get(KWordTranslation.PENALTY_ABBREVIATION),
                        style = TimelineMarkerViewModel.LabelStyle.PILL
                    )
                )
            } else {
                emptyList()
            }
        return marks + penaltyMark
    }

    /**
     * Lists regular period ends followed by overtime period ends offset by
     * regularTimeLengthMinutes. With 2×45 and 2×15 (and 90 regular minutes), that gives 45, 90,
     * 105 and 120.
     */
    private fun getPeriodBoundaryMinutes(rules: LeagueRules.Season): List<Int> =
        (1..rules.regularTimePeriods).map { it * rules.periodLengthMinutes } +
            (1..rules.overtimePeriods).map { it * rules.overtimePeriodLengthMinutes + rules.regularTimeLengthMinutes }

    /**
     * When the home team is second, only the top competitor goes left. Otherwise only the bottom
     * competitor goes right, and any other id, including the top one, goes left.
     */
    private fun teamSideForCompetitor(competitorId: Int, response: NextGenEventTimelineResponse, leagueDatacrunchId: String): TimelineEventGroupsViewModel.TeamSide {
        val isHomeTeamSecond = genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)
        return when {
            isHomeTeamSecond && competitorId == response.topCompetitor.competitorId -> LEFT
            isHomeTeamSecond -> RIGHT
            competitorId == response.bottomCompetitor.competitorId -> RIGHT
            else -> LEFT
        }
    }

    /**
     * A missing player yields an empty string instead of calling the formatter.
     */
    private fun formatPlayerNameOrEmpty(player: Player?): String =
        player?.let { genericTeamGameStatusUseCase.formatPlayerName(it) } ?: ""

    /**
     * Carries a play's position in timelinePlays so markings can refer back to the notable play
     * with the same index.
     */
    private data class IndexedTimelinePlay(
        val index: Int,
        val timelinePlay: NextGenEventTimelineResponse.TimelinePlay
    )

    /**
     * The minute is that of the group's first play and stays fixed, so nearness is always measured
     * from the start of the group.
     */
    private data class MinuteWithGroupedPlays(
        val minute: Int,
        val groupedPlays: MutableMap<NextGenEventTimelineResponse.TimelinePlay.EventType, MutableList<IndexedTimelinePlay>>
    )

    companion object {
        /**
         * Spacing in minutes between time markers.
         */
        private const val MINUTE_PER_MARKER = 15
        /**
         * Minutes added to the timeline for a shootout.
         */
        private const val MINUTE_PER_SHOOTOUT = 8
        /**
         * Multiplier from minutes to the current and end positions of TimelineData.
         */
        private const val MINUTE_FACTOR = 6
    }
}
