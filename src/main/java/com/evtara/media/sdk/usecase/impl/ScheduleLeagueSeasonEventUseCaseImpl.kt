/*
 * Builds league-season event cards for racing and golf schedules and re-emits them whenever the
 * schedule state or the dark-theme flag changes. getEvents combines the repository flow with the
 * theme flow. mapEvents passes each response and its list position to buildSeasonEvent, which
 * formats the display date and chooses the racing or golf builder from the sport's template. Any
 * other template throws IllegalArgumentException while mapping. Both builders derive the status by
 * matching the English status text against EventStatus keys, falling back to UNKNOWN.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateRangeFormat
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleV2Response
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.widgets.ScheduleLeagueSeasonEventUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.EventTemplates
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import org.koin.core.annotation.Single

@Single
@Instrumented
internal class ScheduleLeagueSeasonEventUseCaseImpl(
    private val imageProviderUseCase: ImageProviderUseCase,
    private val sportEventsRepository: SportEventsRepositoryMapper,
    private val brand: Brand,
    private val i18n: I18N,
    private val dateFormatterFactory: DateFormatterFactory
) : ScheduleLeagueSeasonEventUseCase {
    /**
     * Event names are shortened only in buildRacingEvent, through abbreviateGrandPrix.
     */
    private companion object {
        // These constants are used to shorten the Grand Prix text to GP in race event names
        @Deprecated(
            "Only used by abbreviateGrandPrix",
        )
        const val GRAND_PRIX_LONG = "Grand Prix"

        @Deprecated(
            "Only used by abbreviateGrandPrix",
        )
        const val GRAND_PRIX_SHORT = "GP"
    }

    private fun buildSeasonEvent(
        event: NextGenScheduleV2Response,
        index: Int,
        leagueSportType: Sport,
        league: String,
        isDark: Boolean
    ): LeagueSeasonEventData {
        val startDate = event.startDate
        val endDate = event.endDate
        // A range is used only when both dates exist and fall on different days of the year: Mar
        // 1–Mar 3 gives a range, while Mar 1–Mar 1 or a missing end date gives the single start
        // date. Days are compared by dayOfYear alone, so the year is ignored.
        val date = startDate?.let { start ->
            endDate?.let { end ->
                if (start.dayOfYear != end.dayOfYear) {
                    dateFormatterFactory
                        .createDateRangeFormatter(LocalizedDateRangeFormat.AbbreviatedMonthAndDay)
                        .formatDate(start, end)
                } else {
                    null
                }
            }
        } ?: dateFormatterFactory
            .createDateFormatter(LocalizedDateTimeFormat.AbbreviatedMonthAndDay)
            .formatNullableDate(event.startDate)
        // Any template other than RACING or GOLF throws, which aborts the whole mapEvents call,
        // not just this event.
        return when (EventTemplates.forLeagueSportType(leagueSportType)) {
            EventTemplates.RACING -> {
                buildRacingEvent(event, index, date, leagueSportType, league, isDark)
            }
            EventTemplates.GOLF -> {
                buildGolfEvent(event, date, leagueSportType, league)
            }
            else -> {
                throw IllegalArgumentException("League $leagueSportType is not supported as league season event")
            }
        }
    }

    private fun buildGolfEvent(
        event: NextGenScheduleV2Response,
        date: String?,
        sportType: Sport,
        league: String,
    ): LeagueSeasonEventData {
        // The first EventStatus whose keys contain the English status text wins; unmatched text
        // gives UNKNOWN.
        val eventStatus = EventStatus.entries
            .firstOrNull { it.keys.contains(event.localizedStatus.en) } ?: EventStatus.UNKNOWN
        // An event counts as completed only when it is active and its status has ended. Only
        // completed events show the champion in place of the event name.
        val completed = event.isActive && eventStatus.ended
        val pastEventName = event.champion.orDefault(event.localizedEventName.get(brand))
        val upcomingEventName = event.localizedEventName.get(brand)
        val eventName = if (completed) pastEventName else upcomingEventName

        // The winner label replaces the date only when the champion text is non-empty. A completed
        // event with an empty champion keeps its date.
        val pastEventDate = if (event.isActive && eventStatus.ended && event.champion?.isNotEmpty() == true) {
            i18n.get(KWordTranslation.RACING_WINNER)
        } else {
            date
        }
        // Golf cards never get a flag icon. The venue image is requested at size 512 and ignores
        // the dark theme.
        return LeagueSeasonEventData(
            id = event.eventId.toString(),
            eventStatus = eventStatus,
            leagueName = league,
            eventName = eventName,
            isActive = event.isActive,
            flagIconUrl = null,
            mapIconUrl = event.logoSeoId?.let { seoId ->
                imageProviderUseCase.getVenueImageAssetUrl(
                    seoId = seoId,
                    sport = sportType,
                    size = 512
                )
            },
            startDate = date,
            roundAndDate = pastEventDate,
            status = event.localizedStatus.get(brand),
            championShortName = event.championShortName,
            sportType = sportType
        )
    }

    private fun buildRacingEvent(
        event: NextGenScheduleV2Response,
        index: Int,
        date: String?,
        sportType: Sport,
        league: String,
        isDark: Boolean
    ): LeagueSeasonEventData {
        // Round numbers are 1-based positions in the response list, so index 0 gives round 1 and
        // reordering the list renumbers the rounds.
        val roundNumber = "${i18n.get(KWordTranslation.RACING_ROUND)} ${index + 1}"
        // Blank seo ids produce no icon. isDark affects only the map icon. With the round word R
        // and date "Mar 5", roundAndDate is "R 3 / Mar 5"; a null or empty date gives just "R 3".
        return LeagueSeasonEventData(
            id = event.eventId.toString(),
            eventStatus = EventStatus.entries.firstOrNull {
                it.keys.contains(event.localizedStatus.en)
            } ?: EventStatus.UNKNOWN,
            leagueName = league,
            eventName = abbreviateGrandPrix(event.localizedEventName.get(brand)),
            isActive = event.isActive,
            flagIconUrl = event.countrySeoId?.takeIf { it.isNotBlank() }?.let { seoId ->
                imageProviderUseCase.getRemoteImageAssetUrl(seoId = seoId, size = 150)
            },
            mapIconUrl = event.logoSeoId?.takeIf { it.isNotBlank() }?.let { seoId ->
                imageProviderUseCase.getRemoteImageAssetUrl(seoId = seoId, size = 256, darkMode = isDark)
            },
            startDate = date,
            round = roundNumber,
            roundAndDate = "$roundNumber${date.orEmpty().let { value -> if (value.isNotEmpty()) " / $value" else "" }}",
            status = "${i18n.get(KWordTranslation.RACING_STATUS_PREFIX)} ${event.localizedStatus.get(brand)}",
            championShortName = event.championShortName,
            winningTime = event.winningTime,
            sportType = sportType
        )
    }

    /**
     * Every occurrence is replaced regardless of case, so "Monaco grand prix" becomes "Monaco GP".
     */
    private fun abbreviateGrandPrix(eventName: String): String {
        return eventName.replace(
            oldValue = GRAND_PRIX_LONG,
            newValue = GRAND_PRIX_SHORT,
            ignoreCase = true
        )
    }

    /**
     * The list index feeds the racing round number. leagueDatacrunchId is passed through as the
     * card's league name.
     */
    private fun mapEvents(
        sportType: Sport,
        leagueDatacrunchId: String,
        isDark: Boolean,
        responses: List<NextGenScheduleV2Response>
    ): List<LeagueSeasonEventData> {
        return responses.mapIndexed { index, event ->
            buildSeasonEvent(
                event, index, sportType, leagueDatacrunchId, isDark
            )
        }
    }

    /**
     * combine emits only after both flows have produced a value, then re-maps on each new schedule
     * state or theme flag. mapData applies the event mapping to the state's data.
     */
    override fun getEvents(
        sportType: Sport,
        leagueDatacrunchId: String,
        association: String,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<LeagueSeasonEventData>, Throwable>> = sportEventsRepository
        .getScheduleLeagueSeason(
            sport = sportType,
            leagueDatacrunchId = leagueDatacrunchId,
            association = association
        ).combine(themeProvider.isDark()) { schedules, isDark ->
            schedules.mapData { mapEvents(sportType, leagueDatacrunchId, isDark, it) }
        }
}
