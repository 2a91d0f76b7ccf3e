/*
 * Supplies the inline scoreboard view model for a team-versus-team game, turning one game event
 * status into labels, images, highlight buttons and a watch-live button. It extends
 * BaseTeamGameViewModelImpl in INLINE mode and fills its slots: most labels pair a stream mapped
 * from gameStatusEventData or the team result streams with a hide flag computed once from the
 * constructor's gameStatusEventValue. Details this layout does not show, such as venue, shootout
 * scores, timeouts, possession and baseball diamonds, are built permanently hidden. Name, score
 * and record text follow styleTheme, so they are rebuilt whenever the theme stream emits, and the
 * companion holds the theme-to-appearance choices.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.dataStateValue
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.labelHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.scoreboardImageHidden
import com.evtara.media.sdk.viewmodel.components.scoreboardImageResource
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelHidden
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelRichTextHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.scoreboardListHidden
import com.evtara.media.sdk.viewmodel.components.mutable.MutableBaseballDiamondsViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardButtonViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

/**
 * The base is handed a single-value stream wrapping the constructor's event, the INLINE type and a
 * fixed false for its fourth flag. lightContrast, themeProvider and logoType pass straight
 * through. showEventDateText, highlightVariant and the highlight and playback listeners are used
 * only in this class, and watchAction is also kept as a field because the watchLiveButton getter
 * reads it on each access.
 */
@Instrumented
class InlineBaseTeamGameViewModelImpl(
    params: BaseGameViewModelParams,
    configurationUseCase: ConfigurationUseCase,
    private val gameStatusNavigationData: GameStatusNavigationData,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    override val gameStatusEventValue: SealedGameEventStatus.SealedTeamEventStatus,
    private val watchAction: ViewModelAction?,
    lightContrast: Boolean,
    highlightListener: HighlightListener?,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    cancellableManager: CancellableManager,
    videoHighlightThumbnailViewModelFactory: VideoHighlightThumbnailViewModelFactory,
    private val showEventDateText: Boolean,
    themeProvider: ThemeProvider,
    logoType: LogoType? = null,
    highlightVariant: Flow<ScoreboardConfiguration.HighlightButtonVariant>
) : BaseTeamGameViewModelImpl(
    params,
    gameStatusNavigationData,
    genericTeamGameStatusUseCase,
    configurationUseCase,
    TeamGameViewModelType.INLINE,
    just(gameStatusEventValue.dataStateValue),
    watchAction,
    false,
    lightContrast,
    themeProvider,
    logoType
) {

    /**
     * These two fields sit above the other property initializers. The overridden appearance
     * getters near the end return them, and Kotlin runs initializers top to bottom, so any
     * initializer below that reaches those getters gets a value instead of null.
     */
    private val timeHoursMinutesInlineAppearance: Publisher<ZenvaZoTextAppearanceResource> = getTextAppearanceResource(
        ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_HOURS_MINUTES_INLINE,
        ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_HOURS_MINUTES_INLINE_LIGHT
    )
    private val timeAmPmInlineAppearance: Publisher<ZenvaZoTextAppearanceResource> = getTextAppearanceResource(
        ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_AM_PM_INLINE,
        ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_AM_PM_INLINE_LIGHT
    )

    /**
     * Replaces the base formatting with the use case's multiline formatter for the game status
     * text.
     */
    override fun formatGameStatusText(gameStatus: String): String {
        return genericTeamGameStatusUseCase.formatGameStatusTextMultiline(gameStatus)
    }

    /**
     * The inline layout puts the event time in the score slot. Each event emission is switched to
     * eventTimeRichText, which yields empty rich text when the time should not be shown. The label
     * is also hidden outright when the constructor's event has no GMT date or its time is not to
     * be displayed.
     */
    override val gameScore: LabelViewModel = scoreboardLabelRichTextHiddenWhenEmpty(
        gameStatusEventData.switchMap { eventTimeRichText(genericTeamGameStatusUseCase, it) },
        gameStatusEventValue.dateGMT == null || !genericTeamGameStatusUseCase.shouldDisplayEventTime(gameStatusEventValue)
    )
    /**
     * Two checks use the same shouldDisplayBroadcaster rule. The hidden stream re-runs it on each
     * event emission, while isAlwaysHidden settles it once from the constructor's event and brand.
     */
    override val broadcasterLogo = scoreboardImageResource(gameStatusEventData.map { broadcasterImage(genericTeamGameStatusUseCase, this, it) }) {
        hidden = gameStatusEventData.map { isBroadcasterHidden(genericTeamGameStatusUseCase, it) }
    }.apply {
        isAlwaysHidden = !genericTeamGameStatusUseCase.shouldDisplayBroadcaster(
            gameStatusEventValue,
            brand
        )
    }

    /**
     * Hidden up front only when the event title is empty in the brand locale and there is also no
     * title prefix. Either one alone keeps the label.
     */
    override val eventTitle: LabelViewModel = scoreboardLabelRichTextHiddenWhenEmpty(
        eventTitleRichText,
        gameStatusEventValue.localizedEventTitle.getTranslatedValue(brand.locale).isEmpty() && params.titlePrefix.isNullOrEmpty()
    )
    override val gameStatus: LabelViewModel = scoreboardLabelRichTextHiddenWhenEmpty(
        gameStatusRichText,
        shouldHideGameStatus(gameStatusEventValue)
    )
    /**
     * Hidden up front when the series status has no text in the brand locale.
     */
    override val seriesStatus: LabelViewModel = scoreboardLabelRichTextHiddenWhenEmpty(
        seriesStatusRichText,
        gameStatusEventValue.localizedSeriesStatus.getTranslatedValue(brand.locale).isEmpty()
    )
    /**
     * The hide flag depends on both the event and the brand, through shouldDisplayEventOdds.
     */
    override val eventOdds: LabelViewModel = scoreboardLabelRichTextHiddenWhenEmpty(
        getEventOddsRichText(i18N),
        !genericTeamGameStatusUseCase.shouldDisplayEventOdds(gameStatusEventValue, brand)
    )
    /**
     * When showEventDateText is false, formatEventDate yields an empty string.
     */
    override val eventDate: LabelViewModel = labelHiddenWhenEmpty(formatEventDate())
    override val venue: LabelViewModel = scoreboardLabelHidden()
    override val gameSpecialCondition: LabelViewModel = scoreboardLabelHidden()
    /**
     * switchMap drops the place lookup for an older team result as soon as a new result arrives.
     * Both places use the same league id from the navigation data.
     */
    override val firstTeamPlace = labelHiddenWhenEmpty(firstTeamResult.switchMap { loadFirstTeamPlace(genericTeamGameStatusUseCase, it) })
    override val secondTeamPlace = labelHiddenWhenEmpty(secondTeamResult.switchMap { loadSecondTeamPlace(genericTeamGameStatusUseCase, it) })
    /**
     * Three highlight buttons are built from the same event, listeners, cancellable manager and
     * variant flow. They differ only in their label text and the HighlightButtonVariant they stand
     * for, and ORIGINAL gets an empty label.
     */
    override val highlightButtonOriginal = videoHighlightThumbnailViewModelFactory.buildGameStatusVideoHighlight(
        configurationUseCase,
        gameStatusEventValue,
        highlightListener,
        playbackAuthenticationListener,
        cancellableManager,
        "",
        ScoreboardConfiguration.HighlightButtonVariant.ORIGINAL,
        highlightVariant,
    )
    /**
     * Gives the watch-highlight text for accessibility while the button is shown and null while it
     * is hidden, so the assistive label follows the button's hidden stream.
     */
    override val highlightAccessibilityActionOriginal: Publisher<AccessibilityViewData> = highlightButtonOriginal.hidden.map { hidden ->
        AccessibilityViewData(
            i18N.get(KWordTranslation.VIDEO_HIGHLIGHT_TYPE_REGULAR_WATCH).takeIf { !hidden }
        )
    }

    override val highlightButtonA = videoHighlightThumbnailViewModelFactory.buildGameStatusVideoHighlight(
        configurationUseCase,
        gameStatusEventValue,
        highlightListener,
        playbackAuthenticationListener,
        cancellableManager,
        params.i18N.get(KWordTranslation.VIDEO_HIGHLIGHT_TYPE_REGULAR_WATCH),
        ScoreboardConfiguration.HighlightButtonVariant.A,
        highlightVariant
    ).apply {
        // Only variant A gets a right-aligned arrow image. It is assigned after the factory
        // returns, so it overrides what the factory set for these two properties.
        imageResource = just(StateSelector(ZenvaZoImageResources.ARROW_RIGHT))
        imageAlignment = just(Alignment.RIGHT)
    }
    override val highlightAccessibilityActionA: Publisher<AccessibilityViewData> = highlightButtonA.hidden.map { hidden ->
        AccessibilityViewData(
            i18N.get(KWordTranslation.VIDEO_HIGHLIGHT_TYPE_REGULAR_WATCH).takeIf { !hidden }
        )
    }
    /**
     * Variant C's visible label uses the REGULAR key, while variant A uses REGULAR_WATCH.
     */
    override val highlightButtonC = videoHighlightThumbnailViewModelFactory.buildGameStatusVideoHighlight(
        configurationUseCase,
        gameStatusEventValue,
        highlightListener,
        playbackAuthenticationListener,
        cancellableManager,
        params.i18N.get(KWordTranslation.VIDEO_HIGHLIGHT_TYPE_REGULAR),
        ScoreboardConfiguration.HighlightButtonVariant.C,
        highlightVariant
    )
    override val highlightAccessibilityActionC: Publisher<AccessibilityViewData> = highlightButtonC.hidden.map { hidden ->
        AccessibilityViewData(
            i18N.get(KWordTranslation.VIDEO_HIGHLIGHT_TYPE_REGULAR_WATCH).takeIf { !hidden }
        )
    }
    /**
     * Both score labels call combinedScoreText with the team streams swapped, so each side is
     * compared with the other when choosing bold. Both are hidden up front when the constructor's
     * event should not display a score.
     */
    override val firstTeamScore = scoreboardLabelRichTextHiddenWhenEmpty(
        combinedScoreText(firstTeamResult, secondTeamResult),
        !genericTeamGameStatusUseCase.shouldDisplayScore(gameStatusEventValue)
    )
    override val secondTeamScore = scoreboardLabelRichTextHiddenWhenEmpty(
        combinedScoreText(secondTeamResult, firstTeamResult),
        !genericTeamGameStatusUseCase.shouldDisplayScore(gameStatusEventValue)
    )
    /**
     * The text follows the firstTeamResult stream. The hide flag instead reads the first team's
     * result synchronously from the use case, for the constructor's event and the navigation
     * data's league.
     */
    override val firstTeamRecord = scoreboardLabelRichTextHiddenWhenEmpty(
        getTeamRecordRichText(firstTeamResult),
        !shouldDisplayTeamRecord(
            gameStatusEvent = gameStatusEventValue,
            teamRecord = getTeamRecordFrom(genericTeamGameStatusUseCase.getFirstTeamResult(gameStatusNavigationData.leagueDatacrunchId, gameStatusEventValue))
        )
    )
    /**
     * Mirrors firstTeamRecord, using the second team's result.
     */
    override val secondTeamRecord = scoreboardLabelRichTextHiddenWhenEmpty(
        getTeamRecordRichText(secondTeamResult),
        !shouldDisplayTeamRecord(
            gameStatusEvent = gameStatusEventValue,
            teamRecord = getTeamRecordFrom(genericTeamGameStatusUseCase.getSecondTeamResult(gameStatusNavigationData.leagueDatacrunchId, gameStatusEventValue))
        )
    )
    /**
     * The inline layout has no room for these details, so each is a label, image or list that
     * stays hidden.
     */
    override val firstTeamShootoutScore = scoreboardLabelHidden()
    override val secondTeamShootoutScore = scoreboardLabelHidden()
    override val firstTeamSpecialCondition: LabelViewModel = scoreboardLabelHidden()
    override val secondTeamSpecialCondition: LabelViewModel = scoreboardLabelHidden()
    override val firstTeamCriticalCondition: LabelViewModel = scoreboardLabelHidden()
    override val secondTeamCriticalCondition: LabelViewModel = scoreboardLabelHidden()
    override val firstTeamPossessionImage: ImageViewModel = scoreboardImageHidden()
    override val secondTeamPossessionImage: ImageViewModel = scoreboardImageHidden()
    override val firstTeamTimeouts: ListViewModel<TeamTimeoutViewModel> = scoreboardListHidden<TeamTimeoutViewModel>()
    override val secondTeamTimeouts: ListViewModel<TeamTimeoutViewModel> = scoreboardListHidden<TeamTimeoutViewModel>()
    /**
     * Hidden both through the stream and through the fixed flag, so neither path can show the
     * diamonds.
     */
    override val baseballDiamondsContainer = MutableBaseballDiamondsViewModel().apply {
        hidden = just(true)
        isAlwaysHidden = true
    }

    /**
     * Each read runs getWatchLiveButton again and wraps its publishers in a fresh
     * MutableScoreboardButtonViewModel, so callers should read this once rather than expect the
     * same instance.
     */
    override val watchLiveButton: ButtonViewModel
        get() {
            val watchLiveButton: MutableButtonViewModel = getWatchLiveButton(watchAction, i18N, styleTheme)
            return MutableScoreboardButtonViewModel().apply {
                action = watchLiveButton.action
                text = watchLiveButton.text
                imageResource = watchLiveButton.imageResource
                imageAlignment = watchLiveButton.imageAlignment
                hidden = watchLiveButton.hidden
                // The fixed hide flag comes from the constructor's event and the brand. When the
                // inline stream is not live, the button stays hidden whatever its hidden stream
                // emits.
                isAlwaysHidden = !genericTeamGameStatusUseCase.isInlineStreamLive(gameStatusEventValue, brand)
            }
        }

    // region Helpers

    override fun includeParenthesisAroundTeamRecord(gameStatusEvent: SealedGameEventStatus) = false

    /**
     * The POSTPONED test reads the constructor's gameStatusEventValue, and only the base check
     * uses the argument. A postponed game therefore never shows its status here.
     */
    override fun isGameStatusDisplayed(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus) =
        gameStatusEventValue.status != EventStatus.POSTPONED && super.isGameStatusDisplayed(gameStatusEvent)

    /**
     * Computed once at construction into a single-value stream, so the date text does not follow
     * later event emissions.
     */
    private fun formatEventDate(): Publisher<String> =
        if (showEventDateText) {
            just(genericTeamGameStatusUseCase.formatEventDate(gameStatusEventValue, brand, timezoneOffsetProvider))
        } else {
            just("")
        }

    /**
     * Re-styles the same text whenever styleTheme emits, keeping winner bolding in step with the
     * current theme.
     */
    private fun teamNameText(text: String, teamWon: Boolean) =
        styleTheme.map { theme -> buildTeamNameRichText(teamWon, text, theme) }

    private fun scoreText(text: String, teamWon: Boolean) =
        styleTheme.map { theme -> buildScoreRichText(teamWon, text, theme) }

    /**
     * Builds a [RichText] string for [teamResult]. Also takes care of bolding the winning team's score.
     */
    private fun combinedScoreText(
        teamResult: Publisher<TeamResult>,
        otherTeamResult: Publisher<TeamResult>
    ): Publisher<RichText> {
        // Recomputes on every emission of the event or either team result. For example, if our
        // score is 3, the other team's is 1 and hasTeamWon says we won, this emits bold "3". When
        // shouldDisplayScore is false for the current status, it emits empty rich text instead.
        return safeCombine(
            gameStatusEventData,
            teamResult,
            otherTeamResult
        ).switchMap { (status, ourTeamResult, opposingTeamResult) ->
            if (genericTeamGameStatusUseCase.shouldDisplayScore(status)) {
                // A missing score is shown as 0, so a team with no score yet reads "0" rather than
                // blank.
                val ourScore = ourTeamResult.score?.toInt() ?: 0
                val teamWon = genericTeamGameStatusUseCase.hasTeamWon(status, ourTeamResult, opposingTeamResult)

                scoreText(ourScore.toString(), teamWon)
            } else {
                just(richText())
            }
        }
    }

    /**
     * Picks the displayed name in order. The city is used when the league is set to use locations
     * and the competitor has one for the brand. Otherwise the team's short name is used, then the
     * competitor's translated short name, then the localized placeholder. A missing league or
     * configuration counts as not using locations.
     */
    override fun getTeamName(teamEntity: TeamEntity, competitor: Competitor?): String {
        val teamLeague = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(gameStatusNavigationData.leagueDatacrunchId)
        val useCityNameInsteadOfTeamName = teamLeague?.useLocationAsTeamName ?: false
        val cityName = competitor?.localizedLocation?.get(brand)

        return if (useCityNameInsteadOfTeamName && cityName != null) {
            cityName
        } else {
            // An empty short name counts as missing, but the competitor's translated short name is
            // returned even when it is an empty string.
            val shortName = teamEntity.shortName.takeIf { it.isNotEmpty() }
            val secondaryName = competitor?.localizedShortName?.getTranslatedValue(brand.locale)
            val placeHolder = i18N.get(KWordTranslation.SCOREBOARD_TEAM_PLACEHOLDER_NAME)

            shortName
                ?: secondaryName
                ?: placeHolder
        }
    }

    override fun getTeamNameRichText(teamName: String, teamWon: Boolean) =
        teamNameText(teamName, teamWon)

    /**
     * Record text gets no winner bolding; only the theme changes its appearance.
     */
    override fun getTeamRecordRichText(teamRecord: String) =
        styleTheme.map { theme -> buildTeamRecordRichText(teamRecord, theme) }

    override val timeHoursMinutesTextAppearance: Publisher<ZenvaZoTextAppearanceResource>
        get() = timeHoursMinutesInlineAppearance

    override val timeAmPmTextAppearance: Publisher<ZenvaZoTextAppearanceResource>
        get() = timeAmPmInlineAppearance

    /**
     * The helpers are private extension functions on this class, so they can read brand,
     * gameStatusNavigationData and base members while the use case is passed in explicitly.
     */
    companion object {

        /**
         * Returns the inverse of shouldDisplayBroadcaster for this event and the view model's
         * brand.
         */
        private fun InlineBaseTeamGameViewModelImpl.isBroadcasterHidden(
            genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
            gameStatusEventData: SealedGameEventStatus.SealedTeamEventStatus
        ): Boolean {
            return !genericTeamGameStatusUseCase.shouldDisplayBroadcaster(gameStatusEventData, brand)
        }

        /**
         * The image comes from the use case for this status and the view model's brand. It is
         * mapped on every event emission alongside isBroadcasterHidden.
         */
        private fun broadcasterImage(
            genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
            viewModel: InlineBaseTeamGameViewModelImpl,
            status: SealedGameEventStatus.SealedTeamEventStatus,
        ): TrikotImageResource {
            return genericTeamGameStatusUseCase.getBroadcasterImageResource(status, viewModel.brand)
        }

        /**
         * Returns the event time when it should be displayed, otherwise an empty rich text.
         */
        private fun InlineBaseTeamGameViewModelImpl.eventTimeRichText(
            genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
            status: SealedGameEventStatus.SealedTeamEventStatus
        ): Publisher<RichText> {
            // Checks the emitted status rather than the constructor's event, so the time can
            // appear or disappear as the event changes.
            return if (genericTeamGameStatusUseCase.shouldDisplayEventTime(status)) {
                getTimeRichText(status)
            } else {
                just(richText())
            }
        }

        /**
         * loadFirstTeamPlace and loadSecondTeamPlace have identical bodies. Which team's place you
         * get depends only on the TeamResult passed in.
         */
        private fun InlineBaseTeamGameViewModelImpl.loadFirstTeamPlace(
            genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
            it: TeamResult
        ) = genericTeamGameStatusUseCase.getTeamPlace(it, gameStatusNavigationData.leagueDatacrunchId)

        private fun InlineBaseTeamGameViewModelImpl.loadSecondTeamPlace(
            genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
            it: TeamResult
        ) = genericTeamGameStatusUseCase.getTeamPlace(it, gameStatusNavigationData.leagueDatacrunchId)

        /**
         * Styles the team name according to whether the team won or lost.
         */
        private fun buildTeamNameRichText(
            teamWon: Boolean,
            text: String,
            theme: GameViewStyleTheme
        ): RichText {
            // The when is used as an expression, so the compiler requires a branch for every
            // GameViewStyleTheme value. Adding a theme means choosing its appearances here and in
            // the two builders below.
            val appearance = when (theme) {
                GameViewStyleTheme.AR_COMPATIBLE -> {
                    if (teamWon) {
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME_LIGHT_BOLD
                    } else {
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME_LIGHT
                    }
                }
                GameViewStyleTheme.DEFAULT -> {
                    if (teamWon) {
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME_BOLD
                    } else {
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME
                    }
                }
            }
            return richText(text, appearance)
        }

        private fun buildTeamRecordRichText(
            text: String,
            theme: GameViewStyleTheme
        ): RichText {
            // Wraps the appearance in TextAppearanceResourceTransform, unlike the name and score
            // builders, which pass the resource straight to richText.
            val appearanceTransform = when (theme) {
                GameViewStyleTheme.AR_COMPATIBLE -> {
                    TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_INLINE_LIGHT)
                }
                GameViewStyleTheme.DEFAULT -> {
                    TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_INLINE)
                }
            }
            return richText(text, appearanceTransform)
        }

        /**
         * Styles the score according to whether the team won or lost.
         */
        private fun buildScoreRichText(
            teamWon: Boolean,
            text: String,
            theme: GameViewStyleTheme,
        ): RichText {
            // Scores use the GAME_STATUS_TEAM_RECORD appearance family, in bold for the winner and
            // plain otherwise, with LIGHT variants under AR_COMPATIBLE.
            val appearance = when (theme) {
                GameViewStyleTheme.AR_COMPATIBLE -> {
                    if (teamWon) {
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_LIGHT_BOLD
                    } else {
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_LIGHT
                    }
                }
                GameViewStyleTheme.DEFAULT -> {
                    if (teamWon) {
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_BOLD
                    } else {
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD
                    }
                }
            }
            return richText(text, appearance)
        }
    }

    // endregion
}
