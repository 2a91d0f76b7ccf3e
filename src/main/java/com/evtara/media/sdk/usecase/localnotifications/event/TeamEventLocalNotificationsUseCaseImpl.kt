/*
 * Turns a team notification setting into a stream of local notifications for that team's upcoming
 * games. The league and team are resolved from configuration, the team schedule is fetched from
 * the repository, and each emitted schedule is filtered to pre-game events starting after `now`,
 * sorted by start time and capped per weekly group. Each kept event gets a title and body from
 * configuration templates with placeholders filled in, plus a deep link and an optional logo.
 * Events are dropped when they have no id, no date, no league abbreviation, or text that still
 * holds a placeholder brace.
 */
package com.evtara.media.sdk.usecase.localnotifications.event

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.safeReplace
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity.League
import com.evtara.media.sdk.model.configuration.sports.TeamEntity.Team
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.model.localnotifications.LocalNotification
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.repository.localnotifications.TeamScheduleRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class TeamEventLocalNotificationsUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val teamScheduleRepository: TeamScheduleRepository,
    dateFormatterFactory: DateFormatterFactory,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val brand: Brand,
) : TeamEventLocalNotificationsUseCase {
    /**
     * Created once per instance with the time-only format and reused by formatEventDate for every
     * event.
     */
    private val dateFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.Time)

    private data class NotificationContent(
        val title: String,
        val body: String,
    )

    /**
     * A null URL leaves the notification with no attachments, because the result is wrapped in
     * listOfNotNull.
     */
    private fun getTeamLogoUrl(team: Team): String? =
        imageProviderUseCase.getRemoteImageTeamUrl(
            teamEntity = team,
            size = TEAM_LOGO_SIZE,
            logoType = LogoType.REGULAR,
        )

    /**
     * The away team is looked up through the event's first result; a null currentConfiguration
     * gives null.
     */
    private fun getAwayTeam(game: SealedGameEventStatus.NextGenGameStatus) =
        configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(
            game.event.firstResult?.seoIdentifier ?: "",
        )

    /**
     * Only the first broadcast station is used; no stations or a null name give an empty string,
     * which selects the regular template.
     */
    private fun getBroadcastStationName(game: SealedGameEventStatus.NextGenGameStatus): String =
        game.eventBroadcastStations
            .firstOrNull()
            ?.name
            .orEmpty()

    private fun formatEventDate(game: SealedGameEventStatus.NextGenGameStatus): String =
        game.dateGMT
            ?.let { dateFormatter.formatDate(it, true) }
            .orEmpty()

    private fun buildEventDeepLink(
        leagueAbbreviation: String,
        eventId: String,
    ): String = "${brand.code}://app/event/$leagueAbbreviation/$eventId".plus(
        "?$ORIGIN_QUERY_PARAMETER=$LOCAL_NOTIFICATION_QUERY_VALUE",
    )

    /**
     * The home team is looked up through the event's second result, mirroring getAwayTeam.
     */
    private fun getHomeTeam(game: SealedGameEventStatus.NextGenGameStatus) =
        configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(
            game.event.secondResult?.seoIdentifier ?: "",
        )

    /**
     * The live template is chosen only when a broadcast station name exists. The title substitutes
     * only the two short names, while the body fills all six keys; empty values are turned into
     * null before substitution.
     */
    private fun buildNotificationContent(
        game: SealedGameEventStatus.NextGenGameStatus,
        templates: LocalNotificationsConfiguration.NotificationTemplates,
    ): NotificationContent? {
        val broadcastInfo = getBroadcastStationName(game)
        val template = if (broadcastInfo.isNotEmpty()) templates.live else templates.regular
        val body =
            template.body
                .safeReplace(KEY_AWAY_TEAM_FULL_NAME, getAwayTeam(game)?.fullName)
                .safeReplace(KEY_AWAY_TEAM_SHORT_NAME, getAwayTeam(game)?.shortName)
                .safeReplace(KEY_BROADCAST_INFO, broadcastInfo.takeUnless { it.isEmpty() })
                .safeReplace(KEY_EVENT_DATE, formatEventDate(game).takeUnless { it.isEmpty() })
                .safeReplace(KEY_HOME_TEAM_FULL_NAME, getHomeTeam(game)?.fullName)
                .safeReplace(KEY_HOME_TEAM_SHORT_NAME, getHomeTeam(game)?.shortName)

        val title =
            template.title
                .safeReplace(KEY_AWAY_TEAM_SHORT_NAME, getAwayTeam(game)?.shortName)
                .safeReplace(KEY_HOME_TEAM_SHORT_NAME, getHomeTeam(game)?.shortName)

        // A brace left in either text, such as {eventDate} written into a title where it is never
        // substituted, discards the whole notification instead of showing raw placeholders.
        if (body.isEmpty() || REPLACE_KEYS_REGEX in body) return null
        if (title.isEmpty() || REPLACE_KEYS_REGEX in title) return null

        return NotificationContent(title, body)
    }

    private fun isPreGame(game: SealedGameEventStatus.NextGenGameStatus): Boolean = game.status == EventStatus.PRE_GAME

    /**
     * A null dateGMT counts as not upcoming, and because the comparison is strict, a game starting
     * exactly at `now` is excluded.
     */
    private fun isStartingAfter(
        game: SealedGameEventStatus.NextGenGameStatus,
        now: DateTimeTz,
    ): Boolean = game.dateGMT?.let { it > now } == true

    private fun isPreGameUpcoming(
        game: SealedGameEventStatus.NextGenGameStatus,
        now: DateTimeTz,
    ): Boolean = isPreGame(game) && isStartingAfter(game, now)

    /**
     * Sorting and the limit apply within each weekly group separately, so with a limit of 2 and
     * three groups up to 6 notifications can result. Because take runs before mapNotNull, events
     * rejected later reduce the count rather than being replaced.
     */
    private fun NextGenScheduleResponse.toEventNotifications(
        team: Team,
        league: League,
        eventLimit: Int,
        now: DateTimeTz,
    ): List<LocalNotification.Event> =
        events.values.flatMap { weeklySchedule ->
            weeklySchedule.values
                .asSequence()
                .flatten()
                .filter { isPreGameUpcoming(it, now) }
                .sortedBy { it.dateGMT?.utc?.unixMillisLong }
                .take(eventLimit)
                .mapNotNull { toEventNotification(league, team, it) }
                .toList()
        }

    private fun toEventNotification(
        league: League,
        team: Team,
        game: SealedGameEventStatus.NextGenGameStatus,
    ): LocalNotification.Event? {
        // The event id serves as both the identifier and part of the deep link, so a blank id
        // drops the event.
        if (game.eventId.isBlank()) return null

        val leagueAbbreviation = league.abbreviation
        val dateGMT = game.dateGMT?.utc?.local
        // The templates are read from configuration again for each event.
        val notificationContent = buildNotificationContent(game, configurationUseCase.localNotificationsConfiguration.templates)

        // If any one of the three values is missing, the event is skipped rather than sent with
        // partial data.
        return if (leagueAbbreviation != null && dateGMT != null && notificationContent != null) {
            LocalNotification.Event(
                identifier = game.eventId,
                eventId = game.eventId,
                fireAtUnixMillis = dateGMT.utc.unixMillisLong,
                deeplink = buildEventDeepLink(leagueAbbreviation, game.eventId),
                title = notificationContent.title,
                body = notificationContent.body,
                attachmentUrls = listOfNotNull(getTeamLogoUrl(team)),
            )
        } else {
            null
        }
    }

    override fun eventNotifications(
        setting: LocalNotificationSetting.Team,
        limit: Int,
        now: DateTimeTz,
    ): Flow<List<LocalNotification.Event>> {
        // If either id fails to resolve, the flow emits a single empty list instead of failing.
        val league = configurationUseCase.getLeagueById(id = setting.leagueId)
        val team = configurationUseCase.getTeamById(id = setting.teamId)

        return when {
            league != null && team != null -> {
                // filterValue narrows the repository stream to schedule responses, each mapped to
                // a fresh list, and asFlow adapts the resulting publisher to a Flow.
                teamScheduleRepository
                    .fetchSchedule(league, team)
                    .filterValue()
                    .map {
                        it.toEventNotifications(team, league, limit, now)
                    }.asFlow()
            }

            else -> {
                flowOf(emptyList())
            }
        }
    }

    /**
     * Placeholder keys must match the tokens written in the configured templates exactly, braces
     * included.
     */
    private companion object {
        const val KEY_EVENT_DATE = "{eventDate}"
        const val KEY_AWAY_TEAM_FULL_NAME = "{awayTeamFullName}"
        const val KEY_HOME_TEAM_FULL_NAME = "{homeTeamFullName}"
        const val KEY_HOME_TEAM_SHORT_NAME = "{homeTeamShortName}"
        const val KEY_AWAY_TEAM_SHORT_NAME = "{awayTeamShortName}"
        const val KEY_BROADCAST_INFO = "{broadcastInfo}"
        const val ORIGIN_QUERY_PARAMETER = "origin"
        const val LOCAL_NOTIFICATION_QUERY_VALUE = "local_notification"
        const val TEAM_LOGO_SIZE = 192
        /**
         * Matches any single brace; used to detect placeholders that were not substituted.
         */
        val REPLACE_KEYS_REGEX = Regex("[{}]")
    }
}
