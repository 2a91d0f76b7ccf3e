/*
 * Builds the view data for a game status widget from the teams a user has chosen. For each team it
 * resolves the league from the shared widget configuration, fetches that team's events from the
 * game status repository, keeps only the relevant ones, sorts them by start time and maps each one
 * to a display row with scores, team logos, status text, a deeplink and an accessibility sentence.
 * The same code also computes how long the widget should wait before refreshing, based on the
 * earliest event. It also produces the placeholder, preview, empty and error states. All
 * user-facing text comes from the injected I18N instance, and date and time formats are picked per
 * brand.
 */
package com.evtara.media.widgets.usecase

import com.evtara.media.localization.WidgetsKWordTranslation
import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.model.NWConfiguration
import com.evtara.media.widgets.model.NWConfiguration.NWLeague
import com.evtara.media.widgets.model.NWConfiguration.NWTeam
import com.evtara.media.widgets.model.NWGameStatusDataResponse
import com.evtara.media.widgets.model.NWGameStatusDataResponse.Event.EventStatus
import com.evtara.media.widgets.model.format
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.repository.NWGameStatusRepository
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData
import com.evtara.media.widgets.usecase.viewdata.NWImageViewData
import com.dralanor.trikot.kword.I18N
import korlibs.time.DateTimeTz
import korlibs.time.days
import korlibs.time.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Single

@Single
class NWGameStatusUseCaseImpl(
    private val gameStatusRepository: NWGameStatusRepository,
    private val configurationRepository: NWConfigurationRepository,
    private val deeplinkUseCase: NWDeepLinkUseCase,
    private val i18N: I18N,
    private val brand: NWBrand,
    private val getRemoteImageUseCase: NWGetRemoteImageUseCase,
) : NWGameStatusUseCase {

    /**
     * Pairs one fetched response with the league and competitor it was requested for, because the
     * response itself does not carry that context.
     */
    private data class LeagueAndData(
        val league: NWLeague,
        val competitorId: Int,
        val data: NWGameStatusDataResponse,
    )

    /**
     * One event flattened out of a response and tagged with its league and competitor. The
     * competitor id is the second sort key when two events share a start time.
     */
    internal data class LeagueAndEvent(
        val league: NWLeague,
        val competitorId: Int,
        val event: NWGameStatusDataResponse.Event,
    )

    /**
     * A request with no teams never reaches the repositories and yields the non-retryable
     * configuration error.
     */
    override suspend fun fetchViewData(
        configuration: NWGameStatusConfiguration,
    ): NWGameStatusViewData = if (configuration.teams.isEmpty()) {
        configurationError()
    } else {
        fetchAllData(configuration)
    }

    /**
     * Emits Loading(0) first so a collector can show progress at once, then the single final
     * state; the flow completes after these two emissions.
     */
    override suspend fun fetchViewDataFlow(configuration: NWGameStatusConfiguration): Flow<NWGameStatusViewData> =
        flow {
            emit(NWGameStatusViewData.Loading(0))
            emit(fetchViewData(configuration))
        }

    /**
     * The pending placeholder shows neutral "--" teams and the "no team added" text in place of
     * scores.
     */
    override fun getPlaceholder(): NWGameStatusViewData.Content = buildPlaceholderContent(isPending = true)

    /**
     * Replaces the neutral teams of the non-pending placeholder with two fixed teams. Rows
     * alternate by index: row 0 shows TOR first and MTL second, row 1 swaps them. The first team's
     * logo has separate light and dark URLs, while the second team's logo uses one URL for both
     * themes.
     */
    override suspend fun getPreview(fetchImages: Boolean): NWGameStatusViewData.Content {
        val placeholder = buildPlaceholderContent(isPending = false)
        val leafs = NWGameStatusViewData.Content.Event.Team(
            image = getRemoteImageUseCase.getRemoteImage(
                { _, _ -> PLACEHOLDER_FIRST_URL_LIGHT },
                { _, _ -> PLACEHOLDER_FIRST_URL_DARK },
                fetchImageData = fetchImages,
            ),
            name = "TOR",
            record = null,
        )
        val canadiens = NWGameStatusViewData.Content.Event.Team(
            image = getRemoteImageUseCase.getRemoteImage(
                { _, _ -> PLACEHOLDER_SECOND_URL },
                { _, _ -> PLACEHOLDER_SECOND_URL },
                fetchImageData = fetchImages,
            ),
            name = "MTL",
            record = null,
        )
        return placeholder.copy(
            events = placeholder.events.mapIndexed { index, event ->
                event.copy(
                    firstTeam = if (index % 2 == 0) leafs else canadiens,
                    secondTeam = if (index % 2 == 0) canadiens else leafs,
                )
            },
        )
    }

    /**
     * Builds two fixed sample rows: a live game with a 1-1 score and a watch-live button, and an
     * upcoming game with a date. When isPending is true, scores and the button are null, the texts
     * switch to the "no team added" message, and every row carries the pending accessibility tag;
     * otherwise that tag is an empty string.
     */
    private fun buildPlaceholderContent(isPending: Boolean): NWGameStatusViewData.Content {
        // An image whose URLs all resolve to null, so neither team shows a logo.
        val imageUrlBuilder = NWImageViewData(
            null,
            { _, _ -> null },
            null,
            { _, _ -> null },
        )
        val neutralTeam = NWGameStatusViewData.Content.Event.Team(
            image = imageUrlBuilder,
            name = "--",
            record = "--",
        )

        val pendingTag = if (isPending) {
            i18N.get(WidgetsKWordTranslation.GAME_STATUS_PENDING_ACCESSIBILITY)
        } else {
            ""
        }

        val event1 = NWGameStatusViewData.Content.Event(
            deeplink = i18N.get(WidgetsKWordTranslation.GAME_STATUS_GAME_1_PLACEHOLDER_STATUS),
            metaData = NWGameStatusViewData.Content.Event.MetaData(
                isLive = !isPending,
                smallText = if (isPending) {
                    i18N.get(WidgetsKWordTranslation.GAME_STATUS_NOT_TEAM_ADDED)
                } else {
                    i18N.get(WidgetsKWordTranslation.GAME_STATUS_GAME_1_PLACEHOLDER_STATUS).uppercase()
                },
                text = if (isPending) {
                    i18N.get(WidgetsKWordTranslation.GAME_STATUS_NOT_TEAM_ADDED)
                } else {
                    i18N.get(WidgetsKWordTranslation.GAME_STATUS_LIVE).uppercase()
                },
            ),
            eventTitle = null,
            seriesStatus = null,
            gameStatus = i18N.get(WidgetsKWordTranslation.GAME_STATUS_GAME_1_PLACEHOLDER_STATUS).uppercase(),
            firstScore = if (isPending) null else "1",
            middleScore = if (isPending) i18N.get(WidgetsKWordTranslation.GAME_STATUS_GAME_1_PLACEHOLDER_STATUS) else "-",
            secondScore = if (isPending) null else "1",
            firstTeam = neutralTeam,
            secondTeam = neutralTeam,
            button = if (isPending) null else i18N.get(WidgetsKWordTranslation.GAME_STATUS_WATCH_LIVE).uppercase(),
            accessibilityLabel = pendingTag,
            sportData = null,
        )

        // Used as both the small and the large metadata text of the second row; it is null while
        // pending.
        val placeholderEventDate = if (isPending) null
        else i18N.get(WidgetsKWordTranslation.GAME_STATUS_GAME_2_PLACEHOLDER_DATE).uppercase()

        val event2 = NWGameStatusViewData.Content.Event(
            deeplink = i18N.get(WidgetsKWordTranslation.GAME_STATUS_GAME_2_PLACEHOLDER_STATUS),
            metaData = NWGameStatusViewData.Content.Event.MetaData(
                isLive = false,
                smallText = placeholderEventDate,
                text = placeholderEventDate,
            ),
            eventTitle = null,
            seriesStatus = null,
            gameStatus = null,
            firstScore = null,
            middleScore = i18N.get(WidgetsKWordTranslation.GAME_STATUS_GAME_2_PLACEHOLDER_STATUS).uppercase(),
            secondScore = null,
            firstTeam = neutralTeam,
            secondTeam = neutralTeam,
            button = null,
            accessibilityLabel = pendingTag,
            sportData = null,
        )

        // Placeholders refresh on the three-hour cap because they show no live data.
        return NWGameStatusViewData.Content(
            updateIntervalInSeconds = THREE_HOURS_SECONDS,
            refreshButtonAccessibilityLabel = i18N.get(
                WidgetsKWordTranslation.REFRESH_ACCESSIBILITY_LABEL,
            ),
            events = listOf(event1, event2),
            isPending = isPending,
        )
    }

    /**
     * Returns early with a non-retryable runtime error when the shared configuration has not been
     * loaded yet.
     */
    private suspend fun fetchAllData(
        configuration: NWGameStatusConfiguration,
    ): NWGameStatusViewData {
        val widgetConfiguration = configurationRepository.configuration.value
            ?: return runtimeError()

        // The return statements inside this lambda leave fetchAllData as a whole, since mapNotNull
        // is inline. One team whose league cannot be resolved turns the entire widget into a
        // configuration error, and one failed fetch makes the entire result retryable, even if
        // other teams succeeded.
        val data = configuration.teams.mapNotNull { team ->
            try {
                // A team without a league id is resolved through its competitor id (the identifier
                // must parse as an Int). Otherwise the league id is matched case-insensitively.
                val league = if (team.leagueDatacrunchId.isEmpty()) {
                    widgetConfiguration.findLeagueByTeamId(team.identifier.toInt())
                } else {
                    widgetConfiguration.findLeagueByDatacrunchId(team.leagueDatacrunchId)
                } ?: return configurationError()

                LeagueAndData(
                    league = league,
                    competitorId = team.identifier.toInt(),
                    data = if (league.isNextGen) {
                        gameStatusRepository.fetchNextGenData(
                            sport = league.sport,
                            leagueDatacrunchId = league.datacrunchId,
                            competitorId = team.identifier.toInt(),
                        ).format(league.sport)
                    } else {
                        gameStatusRepository.fetchData(
                            sport = league.sport,
                            leagueDatacrunchId = league.datacrunchId,
                            competitorId = team.identifier.toInt(),
                        )
                    },
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that coroutine cancellation still propagates; the
                // broad catch below would otherwise turn it into a retryable error.
                throw e
            } catch (e: Exception) {
                // Any other failure, including a NumberFormatException from toInt on a non-numeric
                // identifier, ends the whole fetch with a retryable error.
                return retryableError()
            }
        }

        return mapData(data, configuration, widgetConfiguration)
    }

    private suspend fun mapData(
        data: List<LeagueAndData>,
        configuration: NWGameStatusConfiguration,
        widgetConfiguration: NWConfiguration,
    ): NWGameStatusViewData {
        // With no data, the empty state shows a team logo and team deeplink only when exactly one
        // team is configured; with several teams it falls back to the default deeplink and no
        // image.
        if (data.isEmpty()) {
            val selectedTeamData = configuration.teams.firstOrNull()
                ?.takeIf { configuration.teams.size == 1 }?.let {
                    widgetConfiguration.findTeamByCompetitor(
                        competitorId = it.identifier.toInt(),
                        leagueDatacrunchId = it.leagueDatacrunchId,
                    )
                }
            return buildEmptyState(
                fetchImages = configuration.fetchImages,
                selectedTeam = selectedTeamData,
            )
        }

        // Events from all teams are merged into one list, ordered by start date and then by
        // competitor id. compareBy places events with a null date before dated ones.
        val events = data
            .flatMap { dataAndLeague ->
                dataAndLeague.data.events.filterRelevantEvents()
                    .map { event ->
                        LeagueAndEvent(
                            league = dataAndLeague.league,
                            competitorId = dataAndLeague.competitorId,
                            event = event,
                        )
                    }
            }
            .sortedWith(compareBy<LeagueAndEvent> { it.event.dateGMT }.thenBy { it.competitorId })

        // All events were filtered out. For a single team, its league id is taken from the request
        // or resolved through the team id, so the right team logo can be found.
        if (events.isEmpty()) {
            val selectedTeamData = configuration.teams.firstOrNull()
                ?.takeIf { configuration.teams.size == 1 }?.let {
                    if (it.leagueDatacrunchId.isEmpty()) {
                        val league = widgetConfiguration.findLeagueByTeamId(it.identifier.toInt())
                            ?: return configurationError()
                        widgetConfiguration.findTeamByCompetitor(
                            competitorId = it.identifier.toInt(),
                            leagueDatacrunchId = league.datacrunchId,
                        )
                    } else {
                        widgetConfiguration.findTeamByCompetitor(
                            competitorId = it.identifier.toInt(),
                            leagueDatacrunchId = it.leagueDatacrunchId,
                        )
                    }
                }
            return buildEmptyState(
                fetchImages = configuration.fetchImages,
                selectedTeam = selectedTeamData,
            )
        }

        // The refresh delay comes from the first event after sorting, even if that event is later
        // removed by distinctBy or limit.
        val refreshInSeconds = events.computeRefreshSeconds()

        return NWGameStatusViewData.Content(
            updateIntervalInSeconds = refreshInSeconds,
            refreshButtonAccessibilityLabel = i18N.get(
                WidgetsKWordTranslation.REFRESH_ACCESSIBILITY_LABEL,
            ),
            events = events
                .map { buildEventRow(it, configuration.fetchImages, widgetConfiguration) }
                .distinctBy { it.deeplink }
                .take(configuration.limit),
            isPending = false,
            lastUpdated = updatedTimeText(),
        )
    }

    /**
     * Keeps games that are live, upcoming, or finished "today". A game that finished on an earlier
     * local day stays visible only if it ended within the last 24 hours and the current hour is
     * before ROLLOVER_TIME. For example, a game that ended at 22:00 yesterday is still shown at
     * 09:00 and is gone from 11:00 on.
     */
    private fun List<NWGameStatusDataResponse.Event>.filterRelevantEvents(): List<NWGameStatusDataResponse.Event> {
        val now = DateTimeTz.nowLocal()
        val yesterday = (now.utc - 1.days)..now.utc
        return filter { event ->
            when (event.eventStatus) {
                EventStatus.ENDED -> {
                    when {
                        event.dateGMT == null -> return@filter false
                        (event.dateGMT + now.offset.time).dayOfYear != now.dayOfYear -> {
                            if (event.dateGMT.utc !in yesterday) return@filter false
                            if (now.hours - ROLLOVER_TIME >= 0) return@filter false
                        }
                    }
                    true
                }

                EventStatus.NOT_STARTED -> {
                    val dateGMT = event.dateGMT
                    // An upcoming event with no date is kept. A dated one is dropped once its
                    // start time has passed while the status still says not started.
                    dateGMT == null || dateGMT.utc >= now.utc
                }

                EventStatus.IN_PROGRESS -> true
                EventStatus.UNKNOWN -> false
            }
        }
    }

    /**
     * Picks seconds until the next useful refresh from the first event. A live game gives 120. A
     * future start gives the seconds until that start; a missing date gives 1800, and a start time
     * already passed gives 120. A finished game waits until just past the rollover hour, when it
     * drops out of the list. Every result is capped at THREE_HOURS_SECONDS.
     */
    private fun List<LeagueAndEvent>.computeRefreshSeconds(): Int {
        val firstEvent = firstOrNull() ?: return HALF_HOUR_IN_SECONDS
        // The league's own rollover hour takes precedence over the default of 11.
        // filterRelevantEvents always uses the default.
        val rolloverTimeHours = firstEvent
            .league
            .rolloverTime ?: ROLLOVER_TIME
        val now = DateTimeTz.nowLocal()
        val seconds = firstEvent.event.dateGMT
        return when (firstEvent.event.eventStatus) {
            EventStatus.IN_PROGRESS -> IN_PROGRESS_INTERVAL_SECONDS
            EventStatus.NOT_STARTED -> when {
                seconds == null -> HALF_HOUR_IN_SECONDS
                seconds <= now -> IN_PROGRESS_INTERVAL_SECONDS
                else -> (seconds - now).seconds.toInt()
            }
            EventStatus.ENDED, EventStatus.UNKNOWN -> {
                // Example at 09:20:30 with rollover 11: (60-20)*60 + (60-30) = 2430 seconds, plus
                // (11-1-9) = 1 hour, gives 6030 seconds, which lands at 11:01:00. At 14:00:00,
                // 3660 plus 21 hours is far above the cap, so 10800 is used.
                val secondsLeftInHour = (60 - now.minutes) * 60 + (60 - now.seconds)
                val hours = if (now.hours < rolloverTimeHours) {
                    rolloverTimeHours - 1 - now.hours
                } else {
                    24 - now.hours + rolloverTimeHours
                }
                secondsLeftInHour + hours * 60 * 60
            }
        }.coerceAtMost(THREE_HOURS_SECONDS)
    }

    /**
     * Maps one event to a row. The deeplink is built from the league abbreviation and event id, so
     * it also serves as the identity used to remove duplicates in mapData.
     */
    private suspend fun buildEventRow(
        event: LeagueAndEvent,
        fetchImages: Boolean,
        widgetConfiguration: NWConfiguration,
    ): NWGameStatusViewData.Content.Event {
        // Which competitor counts as first or second depends on the sport, so both lookups receive
        // league.sport.
        val firstTeamResult = event.event.selectTeamResult(event.league.sport, true)
        val secondTeamResult = event.event.selectTeamResult(event.league.sport, false)
        return NWGameStatusViewData.Content.Event(
            deeplink = deeplinkUseCase.eventDeeplink(
                leagueAbbreviation = event.league.abbreviation,
                eventId = event.event.eventId,
            ),
            metaData = event.event.buildMetaData(),
            eventTitle = event.event.localizedEventTitle(brand)?.ifEmpty { null },
            seriesStatus = event.event.seriesStatus(),
            gameStatus = event.event.inProgressStatus(),
            firstScore = event.event.formatScore(firstTeamResult),
            middleScore = event.event.startTimeText()?.uppercase(),
            secondScore = event.event.formatScore(secondTeamResult),
            firstTeam = event.event.buildEventTeam(
                league = event.league,
                result = firstTeamResult,
                fetchImage = fetchImages,
                widgetConfiguration = widgetConfiguration,
            ),
            secondTeam = event.event.buildEventTeam(
                league = event.league,
                result = secondTeamResult,
                fetchImage = fetchImages,
                widgetConfiguration = widgetConfiguration,
            ),
            button = event.event.watchLiveLabel(),
            accessibilityLabel = event.event.buildAccessibilityText(
                firstResult = firstTeamResult,
                secondResult = secondTeamResult,
            ),
            sportData = event.event.buildSportData(event.league),
        )
    }

    /**
     * Only switches between the event's sport-aware first and second team results.
     */
    private fun NWGameStatusDataResponse.Event.selectTeamResult(
        sport: String,
        firstTeam: Boolean,
    ): NWGameStatusDataResponse.Result? {
        return if (firstTeam) {
            firstTeamResult(sport)
        } else {
            secondTeamResult(sport)
        }
    }

    /**
     * The team's logo comes from the configuration entry, found first by the competitor's seo
     * identifier and then by competitor id within the league. If neither matches, the image is
     * null. The record is hidden while a game with a live stream is in progress, and is otherwise
     * shown in parentheses, for example "10-5-2" becomes "(10-5-2)". Empty names and records
     * become null.
     */
    private suspend fun NWGameStatusDataResponse.Event.buildEventTeam(
        league: NWLeague,
        result: NWGameStatusDataResponse.Result?,
        fetchImage: Boolean,
        widgetConfiguration: NWConfiguration?,
    ): NWGameStatusViewData.Content.Event.Team {
        val teamData = widgetConfiguration?.findTeamByCompetitor(result?.competitor?.seoIdentifier)
            ?: widgetConfiguration?.findTeamByCompetitor(result?.competitor?.competitorId, league.datacrunchId)
        return NWGameStatusViewData.Content.Event.Team(
            image = teamData?.loadTeamImage(fetchImage),
            name = result?.competitor?.localizedShortName(brand)?.takeIf(String::isNotEmpty),
            record = result?.competitor?.recordOverall
                ?.takeUnless { this.hasLiveStream(brand) && eventStatus == EventStatus.IN_PROGRESS }
                ?.takeIf(String::isNotEmpty)
                ?.let { "($it)" },
        )
    }

    /**
     * Returns null for any event that is not in progress.
     */
    private fun NWGameStatusDataResponse.Event.inProgressStatus() = localizedGameStatus(brand)
        .takeIf { eventStatus == EventStatus.IN_PROGRESS }

    /**
     * Matches the seo identifier against the team's datacrunchId with a case-sensitive comparison.
     */
    private fun NWConfiguration.findTeamByCompetitor(
        seoId: String?,
    ): NWTeam? = teams.find { it.datacrunchId == seoId }

    private fun NWConfiguration.findTeamById(
        competitorId: Int,
    ): NWTeam? = teams.find { it.competitorId == competitorId }

    /**
     * Maps a competitor id to its team's league id, then to the league object.
     */
    private fun NWConfiguration.findLeagueByTeamId(
        competitorId: Int,
    ): NWLeague? {
        val leagueDatacrunchId = findTeamById(competitorId)?.leagueDataCrunchId
        return leagues.firstOrNull { it.datacrunchId == leagueDatacrunchId }
    }

    /**
     * Unlike the team lookups, this comparison ignores case.
     */
    private fun NWConfiguration.findLeagueByDatacrunchId(
        leagueDatacrunchId: String,
    ): NWLeague? = leagues.find { it.datacrunchId.equals(leagueDatacrunchId, ignoreCase = true) }

    /**
     * Both the competitor id and the league id must match exactly. The same competitor id can
     * therefore appear once in each league.
     */
    private fun NWConfiguration.findTeamByCompetitor(
        competitorId: Int?,
        leagueDatacrunchId: String?,
    ) = teams.find { it.competitorId == competitorId && it.leagueDataCrunchId == leagueDatacrunchId }

    /**
     * Builds the spoken label from pieces, drops every null and joins the rest with single spaces,
     * so each comma is read as a separate token. A started or finished game reads club and score
     * for each team, such as "Title , ClubA 3 , ClubB 2 , ...". A game that has not started reads
     * "ClubA versus ClubB" instead, because its formatScore is null. Series status and overall
     * records are added only when they are present.
     */
    private fun NWGameStatusDataResponse.Event.buildAccessibilityText(
        firstResult: NWGameStatusDataResponse.Result?,
        secondResult: NWGameStatusDataResponse.Result?,
    ) = listOf(
        localizedEventTitle(brand),
        ",",
        firstResult?.competitor?.localizedClub(brand).takeUnless { formatScore(firstResult) == null },
        formatScore(firstResult),
        ",".takeUnless { formatScore(firstResult) == null },
        secondResult?.competitor?.localizedClub(brand).takeUnless { formatScore(secondResult) == null },
        formatScore(secondResult),
        firstResult?.competitor?.localizedClub(brand).takeIf { formatScore(firstResult) == null },
        i18N.get(WidgetsKWordTranslation.GAME_STATUS_VERSUS).takeIf { formatScore(firstResult) == null },
        secondResult?.competitor?.localizedClub(brand).takeIf { formatScore(secondResult) == null },
        ",",
        buildMetaData().text,
        inProgressStatus() ?: startTimeText(),
        ",",
        seriesStatus(),
        ",".takeIf { seriesStatus() != null },
        firstResult?.competitor?.localizedClub(brand).takeIf { firstResult?.competitor?.recordOverall != null },
        firstResult?.competitor?.recordOverall,
        ",".takeIf { firstResult?.competitor?.recordOverall != null },
        secondResult?.competitor?.localizedClub(brand).takeIf { secondResult?.competitor?.recordOverall != null },
        secondResult?.competitor?.recordOverall,
        watchLiveLabel(),
    ).filterNotNull().joinToString(" ")

    /**
     * The row's metadata: isLive is true only while the game is in progress, with a short and a
     * long status text.
     */
    private fun NWGameStatusDataResponse.Event.buildMetaData() = NWGameStatusViewData.Content.Event.MetaData(
        isLive = eventStatus == EventStatus.IN_PROGRESS,
        smallText = localizedStatus(true),
        text = localizedStatus(false),
    )

    /**
     * A finished game shows its localized game status in both sizes. An upcoming game shows its
     * local date, as "MMM dd" for TSN and "dd MMM" for RDS. A live game shows the period or clock
     * in the short text and the word "live" in the long one. An unknown status gives null. The
     * when over brand must list every brand, so adding a brand needs a branch here and in the
     * other format switches.
     */
    private fun NWGameStatusDataResponse.Event.localizedStatus(small: Boolean): String? = when (eventStatus) {
        EventStatus.ENDED -> localizedGameStatus(brand)
        EventStatus.NOT_STARTED -> dateGMT?.let { startDate ->
            startDate + DateTimeTz.nowLocal().offset.time
        }?.format(
            when (brand) {
                NWBrand.TSN -> DATE_FORMAT_EN
                NWBrand.RDS -> DATE_FORMAT_FR
            },
        )
        EventStatus.IN_PROGRESS -> if (small) {
            localizedGameStatus(brand)
        } else {
            i18N.get(WidgetsKWordTranslation.GAME_STATUS_LIVE)
        }
        else -> null
    }

    /**
     * Series status is shown only before and after a game; empty strings become null.
     */
    private fun NWGameStatusDataResponse.Event.seriesStatus() = when (eventStatus) {
        EventStatus.ENDED, EventStatus.NOT_STARTED -> localizedSeriesStatus(brand)?.takeIf { it.isNotEmpty() }
        EventStatus.IN_PROGRESS, EventStatus.UNKNOWN -> null
    }

    /**
     * Fills the middle score slot: "-" between the scores of a started or finished game, or the
     * local start time of an upcoming one. It is null when an upcoming game has no date.
     */
    private fun NWGameStatusDataResponse.Event.startTimeText() = when (eventStatus) {
        EventStatus.ENDED, EventStatus.IN_PROGRESS, EventStatus.UNKNOWN -> "-"
        EventStatus.NOT_STARTED -> dateGMT?.let { startDate ->
            startDate + DateTimeTz.nowLocal().offset.time
        }?.format(
            when (brand) {
                NWBrand.TSN -> TIME_FORMAT_EN
                NWBrand.RDS -> TIME_FORMAT_FR
            },
        )
    }

    /**
     * A missing result counts as 0, and a shootout score is appended as a whole number; for
     * example, score 3 with shootoutScore 2.0 gives "3 (2)". Upcoming games have no score at all.
     */
    private fun NWGameStatusDataResponse.Event.formatScore(
        result: NWGameStatusDataResponse.Result?,
    ) = when (eventStatus) {
        EventStatus.ENDED, EventStatus.IN_PROGRESS, EventStatus.UNKNOWN -> {
            (result?.score ?: 0).toString() + (result?.shootoutScore?.let { " (${it.toInt()})" }
                ?: "")
        }

        EventStatus.NOT_STARTED -> null
    }

    /**
     * Only baseball gets extra data, matched after lowercasing the sport. Each base with a player
     * is mapped to its index, so runners on first and third give [0, 2]. The data is kept only
     * while the game is in progress.
     */
    private fun NWGameStatusDataResponse.Event.buildSportData(
        league: NWLeague,
    ): NWGameStatusViewData.SportData? = when (league.sport.lowercase()) {
        BASEBALL -> {
            eventSpecificData?.let { eventSpecificData ->
                val bases = listOfNotNull(
                    eventSpecificData.playerIdFirstBase?.let { 0 },
                    eventSpecificData.playerIdSecondBase?.let { 1 },
                    eventSpecificData.playerIdThirdBase?.let { 2 },
                )
                NWGameStatusViewData.SportData.Baseball(baseOccupiedIndexes = bases)
                    .takeIf { eventStatus == EventStatus.IN_PROGRESS }
            }
        }

        else -> null
    }

    private fun NWGameStatusDataResponse.Event.watchLiveLabel(): String? {
        // Whatever the stream and station checks below decide, the label is only returned for a
        // game in progress.
        val watchLive = i18N.get(WidgetsKWordTranslation.GAME_STATUS_WATCH_LIVE).uppercase()
        return when {
            // Without a live stream, the label is only shown when one of the broadcasters is the brand's station
            !this.hasLiveStream(brand) ->
                watchLive.takeIf {
                    // Only the call letters are lowercased before the comparison; the brand code
                    // is matched as it stands.
                    eventBroadcastStations
                        .map { it.callLetters.lowercase() }
                        .any { station -> station.contains(brand.code) }
                }

            else -> watchLive
        }.takeIf { eventStatus == EventStatus.IN_PROGRESS }
    }

    /**
     * The dark theme falls back to the light logo when no dark URL exists.
     */
    private suspend fun NWTeam.loadTeamImage(
        fetchImage: Boolean,
    ): NWImageViewData? = getRemoteImageUseCase.getRemoteImage(
        urlResolver = { _, _ -> logoUrl },
        darkThemeUrlResolver = { _, _ -> logoUrlDark ?: logoUrl },
        fetchImageData = fetchImage,
    )

    /**
     * Fills the "time" placeholder of the translated text with the current local time, formatted
     * per brand.
     */
    private fun updatedTimeText(): String {
        val timeText = i18N.t(
            key = WidgetsKWordTranslation.GAME_STATUS_UPDATED_TIME,
            "time" to DateTimeTz.nowLocal().format(
                when (brand) {
                    NWBrand.TSN -> TIME_FORMAT_EN
                    NWBrand.RDS -> TIME_FORMAT_FR
                },
            ),
        )
        return timeText
    }

    /**
     * The empty state refreshes every half hour. Without a selected team it has no image and uses
     * the default deeplink, and its accessibility label then starts with ". " before the title.
     */
    private suspend fun buildEmptyState(
        fetchImages: Boolean,
        selectedTeam: NWTeam?,
    ) = NWGameStatusViewData.Empty(
        updateIntervalInSeconds = HALF_HOUR_IN_SECONDS,
        title = i18N.get(WidgetsKWordTranslation.GAME_STATUS_EMPTY_TITLE),
        subtitle = i18N.get(WidgetsKWordTranslation.GAME_STATUS_EMPTY_SUBTITLE),
        image = selectedTeam?.loadTeamImage(fetchImages),
        deeplink = selectedTeam?.let { deeplinkUseCase.teamDeeplink(it.datacrunchId) }
            ?: deeplinkUseCase.defaultDeeplink(),
        refreshButtonAccessibilityLabel = i18N
            .get(WidgetsKWordTranslation.REFRESH_ACCESSIBILITY_LABEL),
        accessibilityLabel = "${selectedTeam?.name.orEmpty()}. ${
            i18N.get(
                WidgetsKWordTranslation.GAME_STATUS_EMPTY_TITLE,
            )
        }. ${
            i18N.get(
                WidgetsKWordTranslation.GAME_STATUS_EMPTY_SUBTITLE,
            )
        }",
        lastUpdated = updatedTimeText(),
    )

    /**
     * Non-retryable error for teams or leagues that cannot be resolved in the configuration.
     */
    private fun configurationError() = errorState(
        title = i18N.get(WidgetsKWordTranslation.GAME_STATUS_CONFIGURATION_ERROR_TITLE),
        message = i18N.get(WidgetsKWordTranslation.GAME_STATUS_CONFIGURATION_ERROR_SUBTITLE),
    )

    /**
     * Non-retryable error for a configuration that has not been loaded.
     */
    private fun runtimeError() = errorState(
        title = i18N.get(WidgetsKWordTranslation.RUNTIME_ERROR_TITLE),
        message = i18N.get(WidgetsKWordTranslation.RUNTIME_ERROR_SUBTITLE),
    )

    /**
     * Unlike the two states above, this one has a retry button. It is used when fetching or
     * parsing a team's data fails.
     */
    private fun retryableError() = NWGameStatusViewData.RetryableError(
        updateIntervalInSeconds = HALF_HOUR_IN_SECONDS,
        title = i18N.get(WidgetsKWordTranslation.RUNTIME_ERROR_TITLE),
        subtitle = i18N.get(WidgetsKWordTranslation.RUNTIME_ERROR_SUBTITLE),
        retryButtonText = i18N.get(WidgetsKWordTranslation.RETRY_BUTTON_TEXT),
    )

    private fun errorState(title: String, message: String) = NWGameStatusViewData.Error(
        updateIntervalInSeconds = HALF_HOUR_IN_SECONDS,
        title = title,
        subtitle = message,
    )

    private companion object {
        const val BASEBALL = "baseball"
        const val EMPTY_TEAM = "--"
        // Refresh interval while a game is live, or once an upcoming game's start time has passed:
        // 120 seconds.
        const val IN_PROGRESS_INTERVAL_SECONDS = 60 * 2
        // Upper bound for every computed refresh delay, and the interval used for placeholders.
        const val THREE_HOURS_SECONDS = 60 * 60 * 3

        // Hour of the day, in local time, at which games that finished on an earlier day stop
        // being shown.
        const val ROLLOVER_TIME = 11
        const val HALF_HOUR_IN_SECONDS = 60 * 30

        // Date and time patterns passed to korlibs format. In the French time pattern the quoted
        // 'h' is a literal, giving times such as "19h30".
        const val DATE_FORMAT_EN = "MMM dd"
        const val DATE_FORMAT_FR = "dd MMM"
        const val TIME_FORMAT_EN = "h:mm a"
        const val TIME_FORMAT_FR = "HH'h'mm"
        const val TIME_KEY = "time"
        const val PLACEHOLDER_FIRST_URL_LIGHT = "https://images.example/ImageProvider/AssetImage?seoId=166-nhl-mapleleafs&width=150&height=150"
        const val PLACEHOLDER_FIRST_URL_DARK = "https://images.example/ImageProvider/AssetImage?seoid=nhl-mapleleafs-alt&width=150&height=150"
        const val PLACEHOLDER_SECOND_URL = "https://images.example/ImageProvider/AssetImage?seoId=169-nhl-canadiens&width=150&height=150"
    }
}
