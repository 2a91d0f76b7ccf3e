/*
 * Builds the text and show/hide decisions for team-sport game status views: competitor order,
 * scores, start times, odds, team records and one spoken accessibility summary. Each method
 * branches on the two team event shapes. GameStatusEvent carries home and away results, and the
 * league's sport type decides which of them is shown first. NextGenGameStatus already carries
 * first and second results in display order. getFirstTeamResult and getSecondTeamResult apply that
 * ordering, and team lookup, scores, match titles and hockey special states all build on them,
 * while the visibility checks read only the event's status flags.
 */
package com.evtara.media.sdk.usecase.impl.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.appendIfNotEmpty
import com.evtara.media.sdk.extensions.prependIfNotNullOrEmpty
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.EventStatus.DELAYED
import com.evtara.media.sdk.model.nextgensports.EventStatus.POSTPONED
import com.evtara.media.sdk.model.nextgensports.EventStatus.PRE_GAME
import com.evtara.media.sdk.model.nextgensports.GameEventStatusOutcome
import com.evtara.media.sdk.model.nextgensports.HockeySpecialTeamState
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent.SealedEventOdds.EventOddsLinkedValue
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent.SealedResult.Result
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent.SealedTennisPlayerResult.TennisPlayerResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.NextGenGameStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.model.nextgensports.SportType
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelType
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Provided as a single instance through Koin. It is open so subclasses can replace the shootout
 * label, the sport-specific accessibility text and the status accessibility text. Most
 * dependencies are also handed to the superclass; brand selects the localized values and
 * highlights used here.
 */
@Single
@Instrumented
open class GenericTeamGameStatusUseCaseImpl(
    val videoPlaybackRepository: VideoPlaybackRepository,
    val configurationUseCase: ConfigurationUseCase,
    val sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    val imageProviderUseCase: ImageProviderUseCase,
    val highlightsUseCase: HighlightsUseCase,
    val environmentUseCase: EnvironmentUseCase,
    val brand: Brand,
    val timezoneOffsetProvider: TimezoneOffsetProvider,
    val dateFormatterFactory: DateFormatterFactory,
    val i18N: I18N
) : GenericGameStatusUseCaseImpl(
    videoPlaybackRepository,
    configurationUseCase,
    sportEventsRepositoryMapper,
    imageProviderUseCase,
    dateFormatterFactory,
    environmentUseCase,
    i18N
), GenericTeamGameStatusUseCase {

    /**
     * When the id does not resolve to a TeamEntity.League, or its sport type is null,
     * isHomeTeamSecondFor answers true, so the home team is placed second.
     */
    override fun isHomeTeamSecond(leagueDatacrunchId: String): Boolean {
        return isHomeTeamSecondFor(getLeague(leagueDatacrunchId))
    }

    /**
     * The overload that takes a league skips the lookup and asks the sport type directly.
     */
    override fun isHomeTeamSecond(league: TeamEntity.League): Boolean {
        return league.sportType.isHomeTeamSecond()
    }

    /**
     * Non-team events produce an empty string. For team events the spoken text is a fixed sequence
     * of optional pieces, and null or empty pieces are dropped before the rest are joined with ",
     * ".
     */
    override fun accessibilityValue(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus,
        type: TeamGameViewModelType
    ): String {
        if (gameStatusEvent !is SealedTeamEventStatus) return ""

        // The broadcaster text is computed but replaced by null when the brand or event should not
        // show a broadcaster.
        val broadcaster =
            getBroadcasterAccessibilityValue(gameStatusEvent, brand).takeIf {
                shouldDisplayBroadcaster(gameStatusEvent, brand)
            }

        // Prefixes the localized WATCH_ON word and a space to the broadcaster text when it is
        // present, so a hidden broadcaster leaves nothing to speak here.
        val watchOn = broadcaster.prependIfNotNullOrEmpty("${i18N.get(KWordTranslation.WATCH_ON)} ")

        // Match summary, sport specific accessibility and team details
        val (sportStateSummary, sportSpecificAccessibility, teamSummary) = when (gameStatusEvent.sportType) {
            // The results and team entities are resolved once here and then shared by the title,
            // the sport-specific text and the summary, so all three use the same first/second
            // order.
            SportType.TEAM -> {
                val firstTeam = getFirstTeam(leagueDatacrunchId, gameStatusEvent)
                val secondTeam = getSecondTeam(leagueDatacrunchId, gameStatusEvent)
                val firstResult = getFirstTeamResult(leagueDatacrunchId, gameStatusEvent)
                val secondResult = getSecondTeamResult(leagueDatacrunchId, gameStatusEvent)

                Triple(
                    buildMatchTitle(
                        leagueDatacrunchId,
                        gameStatusEvent,
                        firstResult,
                        secondResult
                    ),
                    sportsSpecificAccessibility(
                        leagueDatacrunchId,
                        gameStatusEvent,
                        type,
                        firstTeam,
                        secondTeam
                    ),
                    buildTeamSummary(
                        gameStatusEvent,
                        type,
                        firstResult,
                        secondResult,
                        firstTeam,
                        secondTeam
                    )
                )
            }

            // Safe casts mean a NextGenGameStatus, or a player result that is not a
            // TennisPlayerResult, gives null results, and the tennis summary and serve text then
            // drop out of the output.
            SportType.TENNIS -> {
                val player1Result =
                    (gameStatusEvent as? GameStatusEvent)?.sealedPlayer1Result as? TennisPlayerResult
                val player2Result =
                    (gameStatusEvent as? GameStatusEvent)?.sealedPlayer2Result as? TennisPlayerResult
                Triple(
                    buildTennisSummary(player1Result, player2Result),
                    buildServeText(
                        player1Result,
                        player2Result
                    ),
                    null
                )
            }

            // Player sports add no summary pieces, so only the time, status, broadcaster and
            // highlight pieces can appear.
            SportType.PLAYER -> Triple<String?, String?, String?>(null, null, null)
        }

        // The pieces are spoken in this order: match summary, start time, status, broadcaster,
        // sport-specific text, team summary, highlight availability.
        return listOf(
            sportStateSummary,

            getTime(gameStatusEvent).takeIf {
                // The start time is spoken only before the game; statusAccessibility covers the
                // other states.
                gameStatusEvent.status == PRE_GAME
            },

            statusAccessibility(gameStatusEvent),

            watchOn?.takeIf {
                // The period is added only when the watch-on text is non-empty.
                shouldDisplayBroadcaster(gameStatusEvent, brand)
            }?.appendIfNotEmpty("."),

            sportSpecificAccessibility,

            teamSummary,

            i18N.get(KWordTranslation.VIDEO_HIGHLIGHT_TYPE_REGULAR_AVAILABLE).takeIf {
                // Announces available highlights under the same conditions that show the highlight
                // button.
                shouldShowHighlightButton(gameStatusEvent, brand)
            }
        ).filter { !it.isNullOrEmpty() }.joinToString(", ")
    }

    /**
     * Moves a parenthesized suffix onto its own line, for example "Final (OT)" becomes
     * "Final\n(OT)". It needs a word, one space and then parentheses; other strings are returned
     * unchanged.
     */
    override fun formatGameStatusTextMultiline(gameStatus: String): String {
        return gameStatus.replace("(\\w+) (\\(.+\\))".toRegex(), "$1\n$2")
    }

    /**
     * The team is found from the first result's SEO identifier in the configuration for this
     * league. A missing identifier, missing configuration or unmatched team gives
     * TeamEntity.NoTeamEntity. The inner let returns from the whole function as soon as a team is
     * found.
     */
    override fun getFirstTeam(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedTeamEventStatus
    ): TeamEntity {
        val firstTeamSeoIdentifier: String? =
            when (gameStatusEvent) {
                is GameStatusEvent -> {
                    getFirstTeamResult(leagueDatacrunchId, gameStatusEvent).competitor?.seoIdentifier
                }
                is NextGenGameStatus -> {
                    gameStatusEvent.event.firstResult?.seoIdentifier
                }
            }

        firstTeamSeoIdentifier?.let {
            getConfiguration()?.getTeamByLeagueAndDatacrunchId(leagueDatacrunchId, it)
                ?.let { return it }
        }

        return TeamEntity.NoTeamEntity
    }

    /**
     * Gives a 256-sized placeholder logo from the league style. The placeholder is crossed over:
     * when the home team is second the first slot holds the away team, so AWAY_TEAM_PLACEHOLDER is
     * chosen. Returns null for non-league ids or a missing style or logo.
     */
    override fun getFirstTeamImageFallbackUrl(leagueDatacrunchId: String): String? {
        val league = getLeague(leagueDatacrunchId) as? TeamEntity.League ?: return null

        return league
            .style
            ?.logo
            ?.getUrl(
                256,
                if (isHomeTeamSecond(league)) {
                    LogoType.AWAY_TEAM_PLACEHOLDER
                } else {
                    LogoType.HOME_TEAM_PLACEHOLDER
                }
            )
    }

    /**
     * For GameStatusEvent the first slot is away when the home team is second and home otherwise.
     * For NextGenGameStatus it is firstResult as given, and an empty TeamResult stands in when
     * that is absent.
     */
    override fun getFirstTeamResult(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedTeamEventStatus
    ): TeamResult {
        return when (gameStatusEvent) {
            is GameStatusEvent -> {
                if (isHomeTeamSecond(leagueDatacrunchId))
                    gameStatusEvent.sealedAwayResult.toTeamResult()
                else
                    gameStatusEvent.sealedHomeResult.toTeamResult()
            }
            is NextGenGameStatus -> {
                gameStatusEvent.event.firstResult?.toTeamResult() ?: TeamResult()
            }
        }
    }

    /**
     * Uses the same home/away ordering as getFirstTeamResult, so the hockey state lines up with
     * the first team's score. A missing state, and any NextGenGameStatus, gives an empty
     * HockeySpecialTeamState.
     */
    override fun getFirstTeamSpecialState(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedTeamEventStatus
    ): HockeySpecialTeamState {
        return when (gameStatusEvent) {
            is GameStatusEvent -> {
                if (isHomeTeamSecond(leagueDatacrunchId))
                    gameStatusEvent.eventSpecificData?.sealedAwaySpecialTeamState?.toHockeySpecialTeamState()
                        ?: HockeySpecialTeamState()
                else
                    gameStatusEvent.eventSpecificData?.sealedHomeSpecialTeamState?.toHockeySpecialTeamState()
                        ?: HockeySpecialTeamState()
            }
            else -> HockeySpecialTeamState()
        }
    }

    /**
     * A tie flag overrides the outcome. Overtime and shootout wins use the plain win abbreviation,
     * overtime and shootout losses share the overtime-loss abbreviation, and UNKNOWN has no
     * abbreviation.
     */
    override fun getOutcomeAbbreviation(outcome: GameEventStatusOutcome, isTie: Boolean): String? {
        if (isTie) {
            return i18N.get(KWordTranslation.OUTCOME_ABBREVIATION_TIE)
        }
        return when (outcome) {
            GameEventStatusOutcome.UNKNOWN -> null
            GameEventStatusOutcome.WIN -> i18N.get(KWordTranslation.OUTCOME_ABBREVIATION_WIN)
            GameEventStatusOutcome.LOSS -> i18N.get(KWordTranslation.OUTCOME_ABBREVIATION_LOSS)
            GameEventStatusOutcome.OVERTIME_WIN -> i18N.get(KWordTranslation.OUTCOME_ABBREVIATION_WIN)
            GameEventStatusOutcome.OVERTIME_LOSS -> i18N.get(KWordTranslation.OUTCOME_ABBREVIATION_OVERTIME_LOSS)
            GameEventStatusOutcome.SHOOTOUT_WIN -> i18N.get(KWordTranslation.OUTCOME_ABBREVIATION_WIN)
            GameEventStatusOutcome.SHOOTOUT_LOSS -> i18N.get(KWordTranslation.OUTCOME_ABBREVIATION_OVERTIME_LOSS)
            GameEventStatusOutcome.TIE -> i18N.get(KWordTranslation.OUTCOME_ABBREVIATION_TIE)
        }
    }

    /**
     * Finds the result belonging to the given competitor. The home (or first) result is checked
     * before the away (or second) result, and an empty TeamResult is returned when neither
     * matches.
     */
    override fun getResult(
        gameStatusEvent: SealedTeamEventStatus,
        competitorId: Int?
    ): TeamResult {
        return when (gameStatusEvent) {
            is GameStatusEvent -> {
                // Only a Result subtype can match; any other SealedResult variant counts as no
                // match.
                fun GameStatusEvent.SealedResult?.getTeamResultMatching(): TeamResult? {
                    return if (
                        this is Result &&
                        this.competitor?.competitorId == competitorId
                    ) {
                        this.toTeamResult()
                    } else {
                        null
                    }
                }

                gameStatusEvent.sealedHomeResult.getTeamResultMatching()
                    ?: gameStatusEvent.sealedAwayResult.getTeamResultMatching()
            }
            is NextGenGameStatus -> {
                fun NextGenGameStatus.Result?.getTeamResultMatching(): TeamResult? {
                    return if (this != null) {
                        // In the NextGenGameStatus branch a null competitorId never matches, even
                        // when a result's own id is null.
                        if (competitorId == null || this.competitorId != competitorId) {
                            null
                        } else {
                            this.toTeamResult()
                        }
                    } else {
                        null
                    }
                }

                gameStatusEvent.event.firstResult.getTeamResultMatching()
                    ?: gameStatusEvent.event.secondResult.getTeamResultMatching()
            }
        } ?: TeamResult()
    }

    /**
     * Missing scores are shown as 0 in first/second order, for example a first score of 3 and no
     * second score gives "3 - 0".
     */
    override fun getScore(gameStatusEvent: SealedTeamEventStatus, leagueDatacrunchId: String): String {
        val firstResult = getFirstTeamResult(leagueDatacrunchId, gameStatusEvent)
        val secondResult = getSecondTeamResult(leagueDatacrunchId, gameStatusEvent)
        val score = "${firstResult.score ?: 0} - ${secondResult.score ?: 0}"
        return score
    }

    /**
     * Mirrors getFirstTeam using the second result, with the same NoTeamEntity fallback and early
     * return.
     */
    override fun getSecondTeam(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedTeamEventStatus
    ): TeamEntity {
        val secondTeamSeoIdentifier: String? =
            when (gameStatusEvent) {
                is GameStatusEvent -> {
                    getSecondTeamResult(leagueDatacrunchId, gameStatusEvent).competitor?.seoIdentifier
                }
                is NextGenGameStatus -> {
                    gameStatusEvent.event.secondResult?.seoIdentifier
                }
            }

        secondTeamSeoIdentifier?.let {
            getConfiguration()?.getTeamByLeagueAndDatacrunchId(leagueDatacrunchId, it)
                ?.let { return it }
        }

        return TeamEntity.NoTeamEntity
    }

    /**
     * Mirrors the first-team fallback: when the home team is second the second slot holds the home
     * team, so HOME_TEAM_PLACEHOLDER is chosen.
     */
    override fun getSecondTeamImageFallbackUrl(leagueDatacrunchId: String): String? {
        val league = getLeague(leagueDatacrunchId) as? TeamEntity.League ?: return null

        return league
            .style
            ?.logo
            ?.getUrl(
                256,
                if (isHomeTeamSecond(league)) LogoType.HOME_TEAM_PLACEHOLDER else LogoType.AWAY_TEAM_PLACEHOLDER
            )
    }

    /**
     * The exact inverse of getFirstTeamResult, so the two together always cover both the home and
     * the away result of a GameStatusEvent.
     */
    override fun getSecondTeamResult(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedTeamEventStatus
    ): TeamResult {
        return when (gameStatusEvent) {
            is GameStatusEvent -> {
                if (isHomeTeamSecond(leagueDatacrunchId))
                    gameStatusEvent.sealedHomeResult.toTeamResult()
                else
                    gameStatusEvent.sealedAwayResult.toTeamResult()
            }
            is NextGenGameStatus -> {
                gameStatusEvent.event.secondResult?.toTeamResult() ?: TeamResult()
            }
        }
    }

    /**
     * Inverse of getFirstTeamSpecialState, with the same empty defaults.
     */
    override fun getSecondTeamSpecialState(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedTeamEventStatus
    ): HockeySpecialTeamState {
        return when (gameStatusEvent) {
            is GameStatusEvent -> {
                if (isHomeTeamSecond(leagueDatacrunchId))
                    gameStatusEvent.eventSpecificData?.sealedHomeSpecialTeamState?.toHockeySpecialTeamState()
                        ?: HockeySpecialTeamState()
                else
                    gameStatusEvent.eventSpecificData?.sealedAwaySpecialTeamState?.toHockeySpecialTeamState()
                        ?: HockeySpecialTeamState()
            }
            else -> HockeySpecialTeamState()
        }
    }

    /**
     * Recomputes the place text on every configuration emission, so a change to the list of
     * leagues that show places updates already subscribed views.
     */
    override fun getTeamPlace(result: TeamResult, leagueDatacrunchId: String): Publisher<String> {
        return configurationUseCase.configuration.map { configuration ->
            formatPlace(
                leagueDatacrunchId,
                result,
                configuration
            )
        }
    }

    /**
     * Formats the start time and the AM/PM marker separately in local time (utc = false) and joins
     * them with no separator. A null date makes each part empty.
     */
    override fun getTime(gameStatusEvent: SealedTeamEventStatus): String {
        val time = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.Time)
            .formatNullableDate(gameStatusEvent.dateGMT, utc = false).orEmpty()
        val amPm = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AmPm)
            .formatNullableDate(gameStatusEvent.dateGMT, utc = false).orEmpty()

        return "$time$amPm"
    }

    /**
     * Builds the same time text as getTime, uppercased, with separate appearances for the
     * hour/minute part and the AM/PM part. The ranges are located in the text before uppercasing.
     * The AM/PM range is added only when that part is non-empty, because locales without a marker
     * produce an empty string.
     */
    override fun getTimeRichText(
        gameStatusEvent: SealedTeamEventStatus,
        timeHoursMinutesTextAppearance: ZenvaZoTextAppearanceResource,
        timeAmPmTextAppearance: ZenvaZoTextAppearanceResource
    ): RichText {
        val time = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.Time)
            .formatNullableDate(gameStatusEvent.dateGMT, utc = false).orEmpty()
        val amPm = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AmPm)
            .formatNullableDate(gameStatusEvent.dateGMT, utc = false).orEmpty()
        val completed = "$time$amPm"
        return RichText(
            completed.uppercase(),
            listOfNotNull(
                RichTextRange(
                    completed.rangeOf(time),
                    TextAppearanceResourceTransform(timeHoursMinutesTextAppearance)
                ),
                amPm.takeIf { it.isNotEmpty() }?.let {
                    RichTextRange(
                        completed.rangeOf(it),
                        TextAppearanceResourceTransform(timeAmPmTextAppearance)
                    )
                }
            )
        )
    }

    /**
     * Both scores must be present and the game must have ended. The team then wins with a higher
     * score, or by winning the shootout, for example regulation 2-2 with a shootout of 3-1 gives
     * true.
     */
    override fun hasTeamWon(
        gameStatusEvent: SealedTeamEventStatus,
        teamResult: TeamResult,
        otherTeamResult: TeamResult
    ): Boolean {
        val teamScore = teamResult.score
        val otherTeamScore = otherTeamResult.score

        return if (teamScore != null && otherTeamScore != null) {
            gameStatusEvent.status.ended && (
                    teamScore > otherTeamScore ||
                            isWonInShootout(gameStatusEvent, teamResult, otherTeamResult)
                    )
        } else {
            false
        }
    }

    /**
     * For GameStatusEvent, odds show only for an EventOddsLinkedValue whose competitor has a
     * non-empty short name in the brand locale. For NextGenGameStatus, any betting data is enough.
     */
    override fun shouldDisplayEventOdds(
        gameStatusEvent: SealedTeamEventStatus,
        brand: Brand
    ): Boolean {
        return when (gameStatusEvent) {
            is GameStatusEvent -> {
                val sealedEvent = gameStatusEvent.sealedEventOdds
                if (sealedEvent is EventOddsLinkedValue) {
                    sealedEvent.competitor
                        .localizedShortName
                        .getTranslatedValue(brand.locale)
                        .isNotEmpty()
                } else {
                    false
                }
            }
            is NextGenGameStatus -> {
                val sealedEvent = gameStatusEvent.event
                if (sealedEvent.bettingData != null) {
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * The start time is shown only until the game starts.
     */
    override fun shouldDisplayEventTime(gameStatusEvent: SealedTeamEventStatus): Boolean {
        return gameStatusEvent.status.notStarted
    }

    /**
     * The status label is shown for ended, postponed or temporarily stopped games.
     */
    override fun shouldDisplayGameStatus(gameStatusEvent: SealedTeamEventStatus): Boolean {
        return gameStatusEvent.status.ended || gameStatusEvent.status == POSTPONED || gameStatusEvent.status.temporarilyStopped
    }

    /**
     * The running game clock is shown while the game is ongoing or delayed.
     */
    override fun shouldDisplayGameTime(gameStatusEvent: SealedTeamEventStatus): Boolean {
        return gameStatusEvent.status.onGoing || gameStatusEvent.status == DELAYED
    }

    /**
     * Scores appear once the game has started, and the formatted score helpers below use this same
     * gate.
     */
    override fun shouldDisplayScore(gameStatusEvent: SealedTeamEventStatus): Boolean {
        return gameStatusEvent.status.started
    }

    /**
     * The header shows records whenever the game is not in progress, before or after it. The
     * inline view shows them only before the start.
     */
    override fun shouldDisplayTeamRecord(
        gameStatusEvent: SealedTeamEventStatus,
        type: TeamGameViewModelType
    ): Boolean {
        return when (type) {
            TeamGameViewModelType.HEADER -> !gameStatusEvent.status.inProgress
            TeamGameViewModelType.INLINE -> gameStatusEvent.status.notStarted
        }
    }

    /**
     * The highlight button needs an ended game and a non-empty highlight list for this brand, and
     * it stays hidden while the inline stream is live.
     */
    override fun shouldShowHighlightButton(
        gameStatusEvent: SealedTeamEventStatus,
        brand: Brand
    ): Boolean {
        return gameStatusEvent.status.ended &&
                !gameStatusEvent.highlights.get(brand).isNullOrEmpty() &&
                !isInlineStreamLive(gameStatusEvent, brand)
    }

    /**
     * Delegates to the highlights use case so the authentication rule is kept in one place.
     */
    override fun userShouldAuthenticateForHighlights(eventVideoInfo: EventVideoInfo.Value): Publisher<Boolean> {
        return highlightsUseCase.userShouldAuthenticate(eventVideoInfo)
    }

    /**
     * Subclasses can override this to use a sport-specific shootout label in formatShootoutScore.
     */
    protected open fun shootoutKey(): KWordTranslation = KWordTranslation.SHOOTOUT

    /**
     * Returns null by default, and accessibilityValue drops a null piece; subclasses add
     * sport-specific spoken details here.
     */
    open fun sportsSpecificAccessibility(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedTeamEventStatus,
        type: TeamGameViewModelType,
        firstTeam: TeamEntity,
        secondTeam: TeamEntity
    ): String? {
        return null
    }

    /**
     * Status text is suppressed before the game because accessibilityValue speaks the start time
     * instead. GameStatusEvent supplies its localized game status, and NextGenGameStatus its
     * localized formatted time.
     */
    protected open fun statusAccessibility(gameStatusEvent: SealedTeamEventStatus): String? {
        return when (gameStatusEvent) {
            is GameStatusEvent -> gameStatusEvent.localizedGameStatus.get(brand)
            is NextGenGameStatus -> gameStatusEvent.event.localizeFormattedTime.get(brand)
        }.takeIf { gameStatusEvent.status != PRE_GAME }
    }

    /**
     * Player 1 is checked first, and hasServe must be exactly true, so a null flag counts as not
     * serving. With no server the result is null.
     */
    private fun buildServeText(
        player1Result: TennisPlayerResult?,
        player2Result: TennisPlayerResult?
    ): String? {
        val playerWithServe =
            player1Result?.takeIf { it.hasServe == true }?.player ?: player2Result?.takeIf { it.hasServe == true }?.player
        return playerWithServe?.let {
            "${it.displayName} ${i18N.get(KWordTranslation.TENNIS_SERVE_ACCESSIBILITY)}."
        }
    }

    /**
     * Pairs the two players' set games by index after sets with null games are removed, so a
     * dropped set shifts later pairs. For example, games 6, 4, 7 against 3, 6 give "6 - 3, 4 - 6".
     * Returns null when player 1 has no sets and an empty string when player 2 has none.
     */
    private fun buildSetScores(
        player1Result: TennisPlayerResult?,
        player2Result: TennisPlayerResult?
    ): String? = player1Result?.sets?.mapNotNull { it.games }?.let { homeGames ->
        val awayGames = player2Result?.sets?.mapNotNull { it.games }
        homeGames.mapIndexedNotNull { i, homeScore ->
            awayGames?.getOrNull(i)?.let {
                "$homeScore - $it"
            }
        }.joinToString(", ")
    }

    /**
     * Gives null before the game starts, so no score is spoken for games that have not begun.
     */
    private fun TeamResult.formatScore(gameStatusEvent: SealedTeamEventStatus): String? {
        return score?.toString()
            ?.takeIf { shouldDisplayScore(gameStatusEvent) }
    }

    /**
     * Prefixes the shootout label only when a shootout score exists, and hides the whole text
     * before the start.
     */
    private fun TeamResult.formatShootoutScore(gameStatusEvent: SealedTeamEventStatus): String? {
        return shootoutScore?.toString()
            .prependIfNotNullOrEmpty("${i18N.get(shootoutKey())}: ")
            .takeIf { shouldDisplayScore(gameStatusEvent) }
    }

    /**
     * Before the start this reads like "Team A vs Team B" using the VERSUS word; after the start
     * the scores replace it, as in "Team A 3 Team B 2", with shootout scores following each team's
     * score. Null and empty parts are dropped.
     */
    private fun buildMatchTitle(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedTeamEventStatus,
        firstTeamResult: TeamResult,
        secondTeamResult: TeamResult
    ) = listOfNotNull(
        getFirstTeam(leagueDatacrunchId, gameStatusEvent).fullName,
        firstTeamResult.formatScore(gameStatusEvent),
        firstTeamResult.formatShootoutScore(gameStatusEvent),

        i18N.get(KWordTranslation.VERSUS)
            .takeIf { !shouldDisplayScore(gameStatusEvent) },
        getSecondTeam(leagueDatacrunchId, gameStatusEvent).fullName,

        secondTeamResult.formatScore(gameStatusEvent),
        secondTeamResult.formatShootoutScore(gameStatusEvent)
    ).filter { it.isNotEmpty() }.joinToString(" ")

    /**
     * Joins the long date (header only), event title, series status, both team records and the
     * odds-or-venue text into one comma-separated summary.
     */
    private fun buildTeamSummary(
        gameStatusEvent: SealedTeamEventStatus,
        type: TeamGameViewModelType,
        firstTeamResult: TeamResult,
        secondTeamResult: TeamResult,
        firstTeam: TeamEntity,
        secondTeam: TeamEntity
    ): String {

        // Each dash in the overall record becomes a spoken pause, for example short name "TOR"
        // with "10-5-2" gives "TOR, 10, 5, 2.". Inline views keep the record only before the
        // start, matching shouldDisplayTeamRecord.
        fun buildTeamRecord(result: TeamResult, teamEntity: TeamEntity): String? {
            val record =
                result.competitor?.recordOverall?.let {
                    "${teamEntity.shortName}, ${it.replace("-", ", ")}."
                }
            return when (type) {
                TeamGameViewModelType.HEADER -> record
                TeamGameViewModelType.INLINE -> if (gameStatusEvent.status.notStarted) record else null
            }
        }

        // Betting odds take priority. The venue is used only when there are no odds and the view
        // is the header; otherwise this piece is null.
        val bettingOdds = when (gameStatusEvent) {
            is NextGenGameStatus -> {
                gameStatusEvent.event.bettingData?.let { "${it.line} ${it.total}" }
                    ?: gameStatusEvent.event.venue.takeIf { type == TeamGameViewModelType.HEADER }
            }
            is GameStatusEvent -> {
                when (val eventOdds = gameStatusEvent.sealedEventOdds) {
                    is EventOddsLinkedValue -> {
                        // The total is appended only when present, giving for example "TOR -1.5
                        // Total 6.5".
                        val total = eventOdds.total?.let {
                            " ${i18N.get(KWordTranslation.GAME_EVENT_ODDS_TOTAL)} $it"
                        }
                        "${eventOdds.competitor.localizedShortName.getTranslatedValue(brand)} ${eventOdds.favoritePoints}${total.orEmpty()}"
                    }
                    else -> {
                        gameStatusEvent.venue.takeIf { type == TeamGameViewModelType.HEADER }
                    }
                }
            }
        }

        // The event title and series status are filtered for emptiness here, while the other parts
        // are dropped only when null.
        return when (gameStatusEvent) {
            is SealedTeamEventStatus -> {
                listOfNotNull(
                    when (type) {
                        TeamGameViewModelType.HEADER -> dateFormatterFactory
                            .createDateFormatter(LocalizedDateTimeFormat.LongDate)
                            .formatNullableDate(gameStatusEvent.dateGMT, utc = false)

                        else -> null
                    },
                    gameStatusEvent.localizedEventTitle.get(brand).takeIf { it.isNotEmpty() },
                    gameStatusEvent.localizedSeriesStatus.get(brand).takeIf { it.isNotEmpty() },
                    buildTeamRecord(firstTeamResult, firstTeam),
                    buildTeamRecord(secondTeamResult, secondTeam),
                    bettingOdds
                ).joinToString(", ")
            }
            else -> ""
        }
    }

    /**
     * Returns null unless both players have results. The winner is spoken first when player 2 has
     * won; otherwise player 1 leads, including while no one has won, and the set scores follow the
     * same order.
     */
    private fun buildTennisSummary(
        player1Result: TennisPlayerResult?,
        player2Result: TennisPlayerResult?
    ): String? {
        if (player1Result != null && player2Result != null) {
            val (winningPlayerName, otherPlayerName, sets) = if (player2Result.hasWon == true) {
                Triple(
                    player2Result.player.displayName.orEmpty(),
                    player1Result.player.displayName.orEmpty(),
                    buildSetScores(player2Result, player1Result)
                )
            } else {
                Triple(
                    player1Result.player.displayName.orEmpty(),
                    player2Result.player.displayName.orEmpty(),
                    buildSetScores(player1Result, player2Result)
                )
            }
            val matchUp = listOfNotNull(
                winningPlayerName,
                i18N.get(KWordTranslation.VERSUS),
                otherPlayerName
            ).filter { it.isNotEmpty() }.joinToString(" ")
            // An empty set-score string is dropped so that no trailing comma is spoken.
            return listOfNotNull(
                matchUp,
                sets
            ).filter { it.isNotEmpty() }.joinToString(", ")
        }
        return null
    }

    /**
     * Both shootout scores must exist and the game must have ended before the higher shootout
     * score counts as a win.
     */
    private fun isWonInShootout(
        gameStatusEvent: SealedTeamEventStatus,
        teamResult: TeamResult,
        otherTeamResult: TeamResult
    ): Boolean {
        val teamShootoutScore = teamResult.shootoutScore
        val otherTeamShootoutScore = otherTeamResult.shootoutScore

        return if (teamShootoutScore != null && otherTeamShootoutScore != null) {
            gameStatusEvent.status.ended && teamShootoutScore > otherTeamShootoutScore
        } else false
    }

    companion object {
        /**
         * The place is shown only for leagues listed in the scoreboard configuration; other
         * leagues, or a missing place, give an empty string.
         */
        private fun formatPlace(
            leagueDatacrunchId: String,
            result: TeamResult,
            configuration: Configuration
        ): String {
            return if (configuration.scoreboard.displayPlaceForLeagueDatacrunchIds.contains(leagueDatacrunchId)) {
                result.competitor?.place?.toString().orEmpty()
            } else {
                ""
            }
        }

        /**
         * Defaults to true, putting the home team second, when the entity is not a league or has
         * no sport type.
         */
        private fun isHomeTeamSecondFor(league: TeamEntity) =
            (league as? TeamEntity.League)?.sportType?.isHomeTeamSecond() ?: true
    }
}
