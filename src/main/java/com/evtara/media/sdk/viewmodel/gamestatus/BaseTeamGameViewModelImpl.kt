/*
 * Turns a stream of two-team game events into the view models of a game status card: labels, team
 * logos, a watch button, accessibility data and many slots that stay hidden. Each event from the
 * base class's gameStatusEventData goes through GenericTeamGameStatusUseCase, keyed by the league
 * id from the navigation data, and becomes a RichText, image URL or visibility flag. Text styles
 * come from getLightContrastResourceTransform pairs, so each label has a normal and a light
 * variant. Subclasses adjust the output through open hooks, such as formatGameStatusText,
 * getTeamName, getTeamNameRichText and includeParenthesisAroundTeamRecord. The only mutable state
 * is the last event seen and a replaceable hidden stream.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.buttonHidden
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.imageHidden
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.labelHidden
import com.evtara.media.sdk.viewmodel.components.labelRichTextHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.listHidden
import com.evtara.media.sdk.viewmodel.components.mutable.MutableBaseballDiamondsViewModel
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.HiddenVideoHighlightViewModel
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

/**
 * Abstract base for team game cards. The type argument is passed to the use case for accessibility
 * text and team record rules, and logoType, when not null, overrides every logo type choice made
 * in createTeamLogo.
 */
@Instrumented
abstract class BaseTeamGameViewModelImpl(
    params: BaseGameViewModelParams,
    private val gameStatusNavigationData: GameStatusNavigationData,
    protected val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    protected val configurationUseCase: ConfigurationUseCase,
    private val type: TeamGameViewModelType,
    gameStatusEvent: Publisher<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>,
    watchAction: ViewModelAction?,
    hasTextOverThumbnail: Boolean,
    lightContrast: Boolean = false,
    private val themeProvider: ThemeProvider,
    private val logoType: LogoType? = null,
) : BaseGameViewModelImpl<SealedGameEventStatus.SealedTeamEventStatus>(
    params,
    genericTeamGameStatusUseCase,
    gameStatusEvent,
    hasTextOverThumbnail,
    watchAction,
    lightContrast
),
    TeamGameViewModel {
    /**
     * Only assigned inside the firstTeam map, so it stays null until something subscribes to
     * firstTeam and an event arrives.
     */
    private var latestGameStatus: SealedGameEventStatus.SealedTeamEventStatus? = null

    /**
     * Gives callers a synchronous read of the last event seen through firstTeam, or null before
     * any.
     */
    override val gameStatusEventValue: SealedGameEventStatus.SealedTeamEventStatus?
        get() = latestGameStatus

    /**
     * Open so subclasses can swap the clock styling. Read only by getTimeRichText, which combines
     * it with the AM/PM appearance.
     */
    protected open val timeHoursMinutesTextAppearance: Publisher<ZenvaZoTextAppearanceResource> =
        getTextAppearanceResource(
            ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_HOURS_MINUTES,
            ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_HOURS_MINUTES_LIGHT
        )
    /**
     * Paired with the hours and minutes appearance in getTimeRichText, so a time is built only
     * after both have emitted.
     */
    protected open val timeAmPmTextAppearance: Publisher<ZenvaZoTextAppearanceResource> =
        getTextAppearanceResource(
            ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_AM_PM,
            ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_AM_PM_LIGHT
        )

    /**
     * Besides resolving the first team, this map records each event in latestGameStatus as a side
     * effect.
     */
    protected val firstTeam: Publisher<TeamEntity> =
        gameStatusEventData.map {
            latestGameStatus = it
            genericTeamGameStatusUseCase.getFirstTeam(gameStatusNavigationData.leagueDatacrunchId, it)
        }

    /**
     * Like the other team streams, this is a plain map, so each subscriber triggers its own use
     * case call per event.
     */
    protected val secondTeam: Publisher<TeamEntity> =
        gameStatusEventData.map { genericTeamGameStatusUseCase.getSecondTeam(gameStatusNavigationData.leagueDatacrunchId, it) }

    /**
     * Result streams feed the logos, the records and the win check in
     * buildTeamNameRichTextPublisher.
     */
    protected val firstTeamResult: Publisher<TeamResult> =
        gameStatusEventData.map { genericTeamGameStatusUseCase.getFirstTeamResult(gameStatusNavigationData.leagueDatacrunchId, it) }

    protected val secondTeamResult: Publisher<TeamResult> =
        gameStatusEventData.map { genericTeamGameStatusUseCase.getSecondTeamResult(gameStatusNavigationData.leagueDatacrunchId, it) }

    /**
     * Built from the raw DataState stream rather than the unwrapped data, so the card is hidden
     * while isPending(false) holds or an error is reported.
     */
    private var hiddenPublisher: Publisher<Boolean> =
        gameStatusEvent.map { it.isPending(false) || it.isError() }

    /**
     * The setter replaces the stream, so only readers that come after the assignment see the new
     * visibility rule.
     */
    override var hidden: Publisher<Boolean>
        get() = hiddenPublisher
        set(value) {
            hiddenPublisher = value
        }

    /**
     * gameStatusRichText is a getter, so this read builds a new switchMap chain.
     */
    override val gameStatus: LabelViewModel = labelRichTextHiddenWhenEmpty(
        gameStatusRichText
    )

    /**
     * Slots the team layout does not fill here are created hidden. Subclasses can override them.
     */
    override val gameScore: LabelViewModel = labelHidden()
    override val seriesStatus: LabelViewModel = labelRichTextHiddenWhenEmpty(seriesStatusRichText)
    /**
     * Uses the i18N from the base class to localise the word for the odds total.
     */
    override val eventOdds: LabelViewModel = labelRichTextHiddenWhenEmpty(getEventOddsRichText(i18N))
    override val eventDate: LabelViewModel = labelHidden()
    override val venue: LabelViewModel = labelHidden()
    override val gameSpecialCondition: LabelViewModel = labelHidden()
    /**
     * The fallback URL is resolved once at construction from the league id. The image URL itself
     * follows each team result.
     */
    override val firstTeamLogo: ImageViewModel = createTeamLogo(
        firstTeamResult,
        genericTeamGameStatusUseCase.getFirstTeamImageFallbackUrl(gameStatusNavigationData.leagueDatacrunchId)
    )
    override val secondTeamLogo: ImageViewModel = createTeamLogo(
        secondTeamResult,
        genericTeamGameStatusUseCase.getSecondTeamImageFallbackUrl(gameStatusNavigationData.leagueDatacrunchId)
    )
    /**
     * Mutable hidden labels, unlike the plain ones, can be given content later through their
     * mutable properties.
     */
    override val firstTeamPlace: MutableLabelViewModel = labelHidden()
    override val secondTeamPlace: MutableLabelViewModel = labelHidden()
    /**
     * Team names are never hidden, so the card always shows both names, at worst the placeholder
     * from getTeamName.
     */
    override val firstTeamName: LabelViewModel = label {
        hidden = just(false)
        // The argument order is own team, own result, then opponent result. Swapping the results
        // would reverse the win check.
        richText = buildTeamNameRichTextPublisher(firstTeam, firstTeamResult, secondTeamResult)
    }
    override val secondTeamName: LabelViewModel = label {
        hidden = just(false)
        richText = buildTeamNameRichTextPublisher(secondTeam, secondTeamResult, firstTeamResult)
    }
    /**
     * Shows text only when shouldDisplayTeamRecord passes. Otherwise the stream emits an empty
     * richText().
     */
    override val firstTeamRecord: LabelViewModel = labelRichTextHiddenWhenEmpty(getTeamRecordRichText(firstTeamResult))
    override val secondTeamRecord: LabelViewModel = labelRichTextHiddenWhenEmpty(getTeamRecordRichText(secondTeamResult))
    override val firstTeamScore: MutableLabelViewModel = labelHidden()
    override val secondTeamScore: MutableLabelViewModel = labelHidden()
    override val firstTeamShootoutScore: MutableLabelViewModel = labelHidden()
    override val secondTeamShootoutScore: MutableLabelViewModel = labelHidden()
    override val firstTeamSpecialCondition: LabelViewModel = labelHidden()
    override val secondTeamSpecialCondition: LabelViewModel = labelHidden()
    override val firstTeamCriticalCondition: LabelViewModel = labelHidden()
    override val secondTeamCriticalCondition: LabelViewModel = labelHidden()

    override val firstTeamPossessionImage: ImageViewModel = imageHidden()
    override val secondTeamPossessionImage: ImageViewModel = imageHidden()
    override val firstTeamTimeouts: ListViewModel<TeamTimeoutViewModel> = listHidden<TeamTimeoutViewModel>()
    override val secondTeamTimeouts: ListViewModel<TeamTimeoutViewModel> = listHidden<TeamTimeoutViewModel>()
    /**
     * The baseball diamonds are always hidden in this base layout.
     */
    override val baseballDiamondsContainer: MutableBaseballDiamondsViewModel =
        MutableBaseballDiamondsViewModel().apply {
            hidden = just(true)
        }
    /**
     * The broadcaster image resource and its visibility are both worked out per event from the
     * same use case, with the brand from the base class.
     */
    override val broadcasterLogo: MutableImageViewModel = imageResource(
        gameStatusEventData.map {
            genericTeamGameStatusUseCase.getBroadcasterImageResource(
                it,
                brand
            )
        },
    ) {
        hidden = gameStatusEventData.map {
            !genericTeamGameStatusUseCase.shouldDisplayBroadcaster(it, brand)
        }
    }

    /**
     * Built with the default style theme, so the arrow is red.
     */
    override val watchLiveButton: ButtonViewModel = getWatchLiveButton(watchAction, i18N)

    /**
     * The accessibility title is exposed only when the inline stream is live and a real action
     * exists. For example, a null watchAction becomes ViewModelAction.none, so the view data holds
     * null even during a live stream.
     */
    override val watchAccessibilityAction: Publisher<AccessibilityViewData> = gameStatusEventData.map {
        val buttonTitle = i18N.get(KWordTranslation.GAME_WATCH)
        AccessibilityViewData(
            if (genericTeamGameStatusUseCase.isInlineStreamLive(it, brand) &&
                (watchAction ?: ViewModelAction.none) != ViewModelAction.none
            ) buttonTitle else null
        )
    }
    /**
     * Highlight thumbnails and their accessibility actions are fixed as hidden or empty, with no
     * dependence on the event.
     */
    override val highlightButtonOriginal: VideoHighlightThumbnailViewModel =
        HiddenVideoHighlightViewModel().also { it.hidden = just(true) }
    override val highlightAccessibilityActionOriginal: Publisher<AccessibilityViewData> = just(AccessibilityViewData())
    override val highlightButtonA: VideoHighlightThumbnailViewModel =
        HiddenVideoHighlightViewModel().also { it.hidden = just(true) }
    override val highlightAccessibilityActionA: Publisher<AccessibilityViewData> = just(AccessibilityViewData())
    override val highlightButtonC: VideoHighlightThumbnailViewModel =
        HiddenVideoHighlightViewModel().also { it.hidden = just(true) }
    override val highlightAccessibilityActionC: Publisher<AccessibilityViewData> = just(AccessibilityViewData())
    /**
     * Team buttons are hidden and their accessibility data is empty, so the team areas are not
     * interactive here.
     */
    override val firstTeamButton: ButtonViewModel = buttonHidden()
    override val firstTeamAccessibilityAction: Publisher<AccessibilityViewData> = just(AccessibilityViewData())
    override val secondTeamButton: ButtonViewModel = buttonHidden()
    override val secondTeamAccessibilityAction: Publisher<AccessibilityViewData> = just(AccessibilityViewData())

    // Leagues displayed with flag icons
    override val isFlagIcon: Boolean =
        when (gameStatusNavigationData.leagueDatacrunchId) {
            "nascar",
            "iihf_juniors",
            "iihf_women",
            "iihf_men",
            "form1",
            "olympics",
            "curling",
            -> true

            else -> false
        }

    // It depends on the view type passed to the use case.
    override var accessibilityLabel: Publisher<String> = gameStatusEventData.map {
        // The use case builds the spoken summary from the league id, the event and the view type
        // given at construction.
        genericTeamGameStatusUseCase.accessibilityValue(
            gameStatusNavigationData.leagueDatacrunchId,
            it,
            type
        )
    }

    /**
     * Shared by subclasses that need the watch button with another styleTheme. A null watchAction
     * becomes a none action rather than a missing one.
     */
    protected fun getWatchLiveButton(
        watchAction: ViewModelAction?,
        i18N: I18N,
        styleTheme: Publisher<GameViewStyleTheme> = just(GameViewStyleTheme.DEFAULT)
    ): MutableButtonViewModel = button {
        // A non-null action is wrapped in just, and null falls back to a property holding
        // ViewModelAction.none.
        action = watchAction?.let { action -> just(action) } ?: PropertyFactory.create(ViewModelAction.none)
        text = just(i18N.get(KWordTranslation.GAME_WATCH))
        // DEFAULT maps to the red arrow and AR_COMPATIBLE to the white one. The when covers both
        // theme values.
        imageResource = styleTheme.map { theme ->
            val imageResource = when (theme) {
                GameViewStyleTheme.DEFAULT -> ZenvaZoImageResources.RED_RIGHT_ARROW
                GameViewStyleTheme.AR_COMPATIBLE -> ZenvaZoImageResources.WHITE_RIGHT_ARROW
            }
            StateSelector(imageResource)
        }
        imageAlignment = just(Alignment.RIGHT)
        // startWith(true) keeps the button hidden until the first event says the inline stream is
        // live.
        hidden = gameStatusEventData.map { event -> !genericTeamGameStatusUseCase.isInlineStreamLive(event, brand) }
            .startWith(true)
    }

    /**
     * switchMap drops the style stream of the previous event when a new event arrives, so an old
     * style cannot relabel newer text.
     */
    protected val gameStatusRichText: Publisher<RichText>
        get() = gameStatusEventData.switchMap { gameStatusEvent ->
            when {
                // The game time check comes first. An event that passes both checks gets the
                // not-ended style and skips formatGameStatusText.
                isGameTimeDisplayed(gameStatusEvent) ->
                    getLightContrastResourceTransform(
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_NOT_ENDED,
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_NOT_ENDED_LIGHT
                    ).map {
                        richText(
                            gameStatusEvent.localizedGameStatus.getTranslatedValue(brand.locale).uppercase(),
                            it
                        )
                    }
                // Ended statuses go through the formatGameStatusText hook after uppercasing, and
                // use the ended style.
                isGameStatusDisplayed(gameStatusEvent) -> {
                    val gameStatusText = gameStatusEvent.localizedGameStatus.getTranslatedValue(brand.locale).uppercase()
                    val newGameStatusText = formatGameStatusText(gameStatusText)
                    getLightContrastResourceTransform(
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_ENDED,
                        ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_ENDED_LIGHT
                    ).map {
                        richText(newGameStatusText, it)
                    }
                }
                else -> just(richText())
            }
        }

    /**
     * Unlike the game status, the series status is not uppercased and has no display check. Its
     * text is whatever translation the event carries.
     */
    protected val seriesStatusRichText: Publisher<RichText>
        get() = gameStatusEventData.safeCombine(
            getLightContrastResourceTransform(
                ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS,
                ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS_LIGHT
            )
        ).map { (gameStatusEvent, resourceTransform) ->
            richText(
                gameStatusEvent.localizedSeriesStatus.getTranslatedValue(brand.locale),
                resourceTransform
            )
        }

    /**
     * Identity by default. Subclasses can rewrite the uppercased ended status text.
     */
    protected open fun formatGameStatusText(gameStatus: String): String = gameStatus

    /**
     * The logo type is chosen in this order: the constructor logoType, then HIGH_CONTRAST when
     * lightContrast is true, then the theme's default. For example, with a null logoType and light
     * contrast on, the theme type is ignored. switchMap resubscribes to teamResult whenever the
     * theme or contrast changes.
     */
    private fun createTeamLogo(
        teamResult: Publisher<TeamResult>,
        imageFallbackUrl: String?
    ): MutableImageViewModel = remoteImage(
        themeProvider.defaultLogoType().asPublisher().safeCombine(lightContrast).switchMap { (type, isLightContrast) ->
            teamResult.map { result ->
                genericTeamGameStatusUseCase.getTeamImageUrl(
                    result.competitor,
                    imageFallbackUrl,
                    logoType ?: if (isLightContrast) LogoType.HIGH_CONTRAST else type
                )
            }
        },
        ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    /**
     * Combines the event, the team and both results, then switches to the styled name. teamWon
     * comes from the use case and is handed to the open getTeamNameRichText hook.
     */
    private fun buildTeamNameRichTextPublisher(
        teamEntity: Publisher<TeamEntity>,
        teamResult: Publisher<TeamResult>,
        otherTeamResult: Publisher<TeamResult>
    ): Publisher<RichText> = gameStatusEventData.safeCombine(teamEntity, teamResult, otherTeamResult).switchMap { (gameStatusEvent, teamEntity, teamResult, otherTeamResult) ->
        val teamWon = genericTeamGameStatusUseCase.hasTeamWon(gameStatusEvent, teamResult, otherTeamResult)
        // getTeamName resolves the displayed string before styling.
        getTeamNameRichText(getTeamName(teamEntity, teamResult.competitor), teamWon)
    }

    /**
     * This base version styles only the name and applies one appearance pair.
     */
    protected open fun getTeamNameRichText(teamName: String, teamWon: Boolean): Publisher<RichText> =
        getLightContrastResourceTransform(
            ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME,
            ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME_LIGHT
        )
            .map { resourceTransform ->
                richText(
                    teamName,
                    resourceTransform
                )
            }

    /**
     * Returns null when the result has no competitor, which shouldDisplayTeamRecord treats as
     * nothing to show.
     */
    protected fun getTeamRecordFrom(teamResultValue: TeamResult): String? = teamResultValue.competitor?.recordOverall

    /**
     * The record shows only when the use case allows it for this view type and the text is not
     * empty. For example, "10-5" becomes "(10-5)" under the default parenthesis rule.
     */
    protected fun getTeamRecordRichText(teamResult: Publisher<TeamResult>): Publisher<RichText> =
        gameStatusEventData.safeCombine(teamResult)
            .switchMap { (gameStatusEvent, resultValue) ->
                val teamRecordText = getTeamRecordFrom(resultValue)
                if (shouldDisplayTeamRecord(gameStatusEvent, teamRecordText)) {
                    // Calls the String overload, which subclasses may restyle.
                    getTeamRecordRichText(
                        if (includeParenthesisAroundTeamRecord(gameStatusEvent)) {
                            "($teamRecordText)"
                        } else {
                            "$teamRecordText"
                        }
                    )
                } else {
                    just(richText())
                }
            }

    /**
     * Hook that lets subclasses drop the brackets for some events.
     */
    protected open fun includeParenthesisAroundTeamRecord(gameStatusEvent: SealedGameEventStatus): Boolean = true

    /**
     * Styles an already formatted record with the team record appearance pair.
     */
    protected open fun getTeamRecordRichText(teamRecord: String): Publisher<RichText> = getLightContrastResourceTransform(
        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD,
        ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_LIGHT
    )
        .map { richText(teamRecord, it) }

    /**
     * The name is chosen in this order: the location when the league uses locations as names and
     * one exists, then a non-empty configured abbreviation, then the competitor's localised
     * abbreviation, then the translated placeholder. Every branch uppercases the result.
     */
    protected open fun getTeamName(teamEntity: TeamEntity, competitor: Competitor?): String {
        // A null configuration or league skips the location rule.
        val league = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(gameStatusNavigationData.leagueDatacrunchId)
        val teamLocation = competitor?.localizedLocation?.get(brand)

        return when {
            league?.useLocationAsTeamName == true && teamLocation != null -> teamLocation.uppercase()
            else -> {
                // An empty configured abbreviation becomes null, so the elvis chain moves on to
                // the routed name.
                val staticTeamName = if (teamEntity.abbreviation.isNotEmpty()) teamEntity.abbreviation else null
                val routedTeamName = competitor?.localizedAbbreviation?.getTranslatedValue(brand.locale)
                val unknownTeamPlaceholder = i18N.get(KWordTranslation.SCOREBOARD_TEAM_PLACEHOLDER_NAME)
                (staticTeamName ?: routedTeamName ?: unknownTeamPlaceholder).uppercase()
            }
        }
    }

    /**
     * Reuses the series status styles. For a linked odds value the text is the competitor
     * abbreviation, a space, favoritePoints, then the translated total word and the total when the
     * total is not null, for example "ABC -3.5" with nothing appended for a null total.
     */
    protected fun getEventOddsRichText(i18N: I18N): Publisher<RichText> =
        gameStatusEventData.safeCombine(
            getLightContrastResourceTransform(
                ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS,
                ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS_LIGHT
            )
        ).map { (gameStatusEvent, resourceTransform) ->
            richText(
                when (gameStatusEvent) {
                    is SealedGameEventStatus.GameStatusEvent -> {
                        // Any other kind of odds gives empty text.
                        when (
                            val eventOdds = gameStatusEvent.sealedEventOdds
                        ) {
                            is SealedGameEventStatus.GameStatusEvent.SealedEventOdds.EventOddsLinkedValue -> {
                                val overUnder =
                                    eventOdds.total?.let { " ${i18N.get(KWordTranslation.GAME_EVENT_ODDS_TOTAL)} $it" }
                                eventOdds.competitor.localizedAbbreviation.getTranslatedValue(
                                    brand.locale
                                ) + " ${eventOdds.favoritePoints}" + (
                                        overUnder
                                            ?: ""
                                        )
                            }
                            else -> ""
                        }
                    }

                    is SealedGameEventStatus.NextGenGameStatus -> {
                        // Next-gen events format their betting data as "line total", or as empty
                        // text when there is none.
                        val bettingData = gameStatusEvent.event.bettingData
                        bettingData?.let { "${it.line} ${it.total}" } ?: ""
                    }
                },
                resourceTransform
            )
        }

    /**
     * Retries only when the raw event publisher implements IRetryablePublisher. Otherwise refresh
     * does nothing.
     */
    override fun refresh() {
        (gameStatusEvent as? IRetryablePublisher<*>)?.retry()
    }

    /**
     * Both the use case rule for this view type and a non-empty record are required.
     */
    protected fun shouldDisplayTeamRecord(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        teamRecord: String?
    ): Boolean =
        genericTeamGameStatusUseCase.shouldDisplayTeamRecord(
            gameStatusEvent,
            type
        ) && !teamRecord.isNullOrEmpty()

    /**
     * True only when no broadcaster text, no game time and no game status would show.
     */
    protected fun shouldHideGameStatus(event: SealedGameEventStatus.SealedTeamEventStatus): Boolean =
        !isBroadcasterTextDisplayed(event) && !isGameTimeDisplayed(event) && !isGameStatusDisplayed(event)

    /**
     * Open so subclasses can widen or narrow when an ended status is shown. It needs a non-empty
     * translation for the brand locale.
     */
    open fun isGameStatusDisplayed(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean =
        genericTeamGameStatusUseCase.shouldDisplayGameStatus(gameStatusEvent) &&
                gameStatusEvent.localizedGameStatus.getTranslatedValue(brand.locale).isNotEmpty()

    /**
     * Same empty translation guard as the status check, so an untranslated status is never shown
     * as a time.
     */
    fun isGameTimeDisplayed(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean =
        genericTeamGameStatusUseCase.shouldDisplayGameTime(gameStatusEvent) &&
                gameStatusEvent.localizedGameStatus.getTranslatedValue(brand.locale).isNotEmpty()

    /**
     * Uses the same broadcaster rule as the broadcaster logo visibility, inverted there.
     */
    fun isBroadcasterTextDisplayed(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean {
        return genericTeamGameStatusUseCase.shouldDisplayBroadcaster(gameStatusEvent, brand)
    }

    /**
     * Builds time text for one event each time both text appearance streams have emitted, leaving
     * the formatting to the use case.
     */
    fun getTimeRichText(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Publisher<RichText> {
        return timeHoursMinutesTextAppearance.safeCombine(timeAmPmTextAppearance).map { (timeHoursMinutesTextAppearance, timeAmPmTextAppearance) ->
            genericTeamGameStatusUseCase.getTimeRichText(
                gameStatusEvent,
                timeHoursMinutesTextAppearance,
                timeAmPmTextAppearance
            )
        }
    }
}
