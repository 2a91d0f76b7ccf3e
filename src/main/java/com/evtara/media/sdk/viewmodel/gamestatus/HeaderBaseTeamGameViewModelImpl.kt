/*
 * Builds the header variant of a two-team game status view: labels for date, odds, venue, and
 * score or start time, plus one button per team that can open that team's details. Each label
 * takes the event stream `gameStatusEventData` from the base class, combines it with a
 * text-appearance transform that depends on light contrast, and maps the result to `RichText`.
 * When `supportHeaderInfo` is false, the date, odds and venue labels stay hidden. The venue label
 * reads the odds label's `hidden` stream, so `eventOdds` must be initialized before `venue`.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.capitalize
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TeamEntity.Team
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.NextGenGameStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * Fixes the base type to `HEADER` and always passes `hasTextOverThumbnail = true`, so callers
 * cannot change either value.
 */
@Instrumented
internal class HeaderBaseTeamGameViewModelImpl(
    params: BaseGameViewModelParams,
    private val gameStatusNavigationData: GameStatusNavigationData,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    configurationUseCase: ConfigurationUseCase,
    gameStatusEvent: Publisher<DataState<SealedTeamEventStatus, Throwable>>,
    watchAction: ViewModelAction?,
    lightContrast: Boolean = false,
    supportHeaderInfo: Boolean = false,
    gameStatusListener: GameStatusListener?,
    private val teamNavigationEnabled: Boolean = true,
    private val dateFormatterFactory: DateFormatterFactory,
    themeProvider: ThemeProvider,
    logoType: LogoType? = null,
    private val leagueEventDetailsNavigationData: LeagueEventDetailsNavigationData?
) : BaseTeamGameViewModelImpl(
    params = params,
    gameStatusNavigationData = gameStatusNavigationData,
    genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
    configurationUseCase = configurationUseCase,
    type = TeamGameViewModelType.HEADER,
    gameStatusEvent = gameStatusEvent,
    watchAction = watchAction,
    hasTextOverThumbnail = true,
    lightContrast = lightContrast,
    themeProvider = themeProvider,
    logoType = logoType
) {
    override val eventDate: LabelViewModel = label {
        val eventDateRichText = eventDateRichText()
        richText = eventDateRichText
        // A missing date becomes an empty string through `orEmpty` in `eventDateRichText`, so a
        // null `dateGMT` hides the label the same way an unsupported header does.
        hidden = eventDateRichText.map { it.text.isEmpty() || !supportHeaderInfo }
    }

    override val eventOdds: LabelViewModel = label {
        // The odds text and `i18N` come from the base class; its emptiness alone decides
        // visibility here, together with `supportHeaderInfo`.
        val eventOddsRichText = getEventOddsRichText(i18N)
        richText = eventOddsRichText
        hidden = eventOddsRichText.map { it.text.isEmpty() || !supportHeaderInfo }
    }

    /**
     * The label is null whenever team navigation is disabled (see `accessibilityFor`), so no
     * spoken name is offered for a button that does nothing.
     */
    override val firstTeamAccessibilityAction: Publisher<AccessibilityViewData> =
        firstTeam.map { accessibilityFor(it) }

    override val firstTeamButton: ButtonViewModel =
        createTeamButton(firstTeam, gameStatusListener) {
            gameStatusListener?.navigateToTeamDetails(teamIdentifier = it)
        }

    override val gameScore: LabelViewModel = label {
        // `switchMap` drops the previous inner stream on each new event, so a game that moves from
        // pre-game to in-progress switches from the time text to the score text without stale
        // emissions.
        richText = gameStatusEventData.switchMap {
            if (genericTeamGameStatusUseCase.shouldDisplayScore(it)) scoreRichText(it) else getTimeRichText(it)
        }
    }

    override val secondTeamAccessibilityAction: Publisher<AccessibilityViewData> =
        secondTeam.map { accessibilityFor(it) }

    override val secondTeamButton: ButtonViewModel =
        createTeamButton(secondTeam, gameStatusListener) {
            gameStatusListener?.navigateToTeamDetails(teamIdentifier = it)
        }

    // The venue is only shown while the odds label is hidden
    override val venue: LabelViewModel = label {
        // This relies on property initializers running in declaration order; `eventOdds.hidden` is
        // read here, so moving `venue` above `eventOdds` would read it before it is set. Example:
        // odds hidden = true, venue "Arena", support on gives !true || false || false = false, so
        // the venue shows.
        val venueRichText = venueRichText()
        richText = venueRichText
        hidden = venueRichText
            .safeCombine(eventOdds.hidden)
            .map { !it.second || it.first.text.isEmpty() || !supportHeaderInfo }
    }

    private fun createTeamButton(
        teamFlow: Publisher<TeamEntity>,
        gameStatusListener: GameStatusListener?,
        navigate: (TeamIdentifier) -> Unit
    ): ButtonViewModel = button {
        // The action is rebuilt for each team emission; entities other than `Team` get
        // `ViewModelAction.none`, as does every team when navigation is disabled.
        action = if (teamNavigationEnabled) {
            teamFlow.map { team ->
                when (team) {
                    is Team -> ViewModelAction {
                        // A competitor id from the league event details is preferred; without one,
                        // the team's own identifier for the league is used.
                        val identifier = team.findCompetitorId()?.let { competitorId ->
                            TeamIdentifier(team.id, competitorId, gameStatusNavigationData.leagueDatacrunchId)
                        } ?: team.toIdentifier(gameStatusNavigationData.leagueDatacrunchId)
                        navigate(identifier)
                    }
                    else -> ViewModelAction.none
                }
            }
        } else ViewModelAction.none.just()

        // Visibility is set once from whether a listener exists, independent of
        // `teamNavigationEnabled`, so a shown button may still have a no-op action.
        hidden = (gameStatusListener == null).just()
    }

    private fun eventDateRichText(): Publisher<RichText> {
        // Re-emits whenever either the event or the contrast transform changes, so a theme switch
        // restyles the date without a new event.
        return gameStatusEventData.safeCombine(
            getLightContrastResourceTransform(
                normalResource = ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS,
                lightContrastAppearanceResource = ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS_LIGHT
            )
        ).map { (gameStatusEvent, textAppearanceResourceTransform) ->
            val date = dateFormatterFactory
                .createDateFormatter(LocalizedDateTimeFormat.LongDate)
                .formatNullableDate(gameStatusEvent.dateGMT, utc = true)
            // Only the first character is changed, so the rest of the long-date format is kept.
            richText(date.orEmpty().capitalize(), textAppearanceResourceTransform)
        }
    }

    /**
     * Used only when `shouldDisplayScore` is true; the score string itself comes from the use
     * case, keyed by the league id.
     */
    private fun scoreRichText(
        gameStatusEvent: SealedTeamEventStatus
    ): Publisher<RichText> = getLightContrastResourceTransform(
        normalResource = ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE,
        lightContrastAppearanceResource = ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_LIGHT
    ).map { textAppearanceResourceTransform ->
        richText(
            genericTeamGameStatusUseCase.getScore(gameStatusEvent, gameStatusNavigationData.leagueDatacrunchId),
            textAppearanceResourceTransform
        )
    }

    private fun venueRichText(): Publisher<RichText> {
        // The `when` has no `else`, so it must cover each subtype of `SealedTeamEventStatus`; both
        // paths can yield null, which becomes "" and hides the label.
        return gameStatusEventData.safeCombine(
            getLightContrastResourceTransform(
                normalResource = ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS,
                lightContrastAppearanceResource = ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS_LIGHT
            )
        ).map { (gameStatusEvent, textAppearanceResourceTransform) ->
            val venue = when (gameStatusEvent) {
                is GameStatusEvent -> gameStatusEvent.venue
                is NextGenGameStatus -> gameStatusEvent.event.venue
            }.orEmpty()
            richText(venue, textAppearanceResourceTransform)
        }
    }

    /**
     * The home id is checked before the away id, so if `hasCompetitorId` matches both, home wins.
     * The result is null when there is no navigation data or neither id matches.
     */
    private fun Team.findCompetitorId(): Int? =
        leagueEventDetailsNavigationData?.let { eventsDetailsData ->
            val homeCompetitor = eventsDetailsData.homeCompetitorId
            val awayCompetitor = eventsDetailsData.awayCompetitorId
            when {
                hasCompetitorId(homeCompetitor) ->
                    homeCompetitor
                hasCompetitorId(awayCompetitor) ->
                    awayCompetitor
                else ->
                    null
            }
        }

    /**
     * `takeIf` yields null when navigation is off, so the accessibility label is dropped rather
     * than set to the name.
     */
    private fun accessibilityFor(teamEntity: TeamEntity): AccessibilityViewData {
        return AccessibilityViewData(
            label = teamEntity.fullName.takeIf { teamNavigationEnabled }
        )
    }
}
