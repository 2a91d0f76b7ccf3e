/*
 * Builds the scoreboard view model for one tennis match from a single status event, which is
 * wrapped in a one-value stream and handed to the base class as gameStatusEventData. The player
 * rows, title, status label, live logo, time section and broadcaster logo are all derived from
 * that event. Reactive properties map gameStatusEventData, while each isAlwaysHidden flag is
 * computed once from the constructor event. Initializers run in declaration order, so a property
 * may only read values declared above it, such as showGameStatus reading gameStatusText.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardImageViewModel
import com.evtara.media.sdk.viewmodel.components.scoreboardImageResource
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelRichTextHiddenWhenEmpty
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * The event's current value is emitted once through just, so every mapped stream below sees
 * exactly that event.
 */
@Instrumented
class TennisGameViewModelImpl(
    params: BaseGameViewModelParams,
    genericGameStatusUseCase: GenericTeamGameStatusUseCase,
    gameStatusEvent: SealedGameEventStatus.SealedTennisEventStatus,
    action: ViewModelAction?,
    private val dateFormatterFactory: DateFormatterFactory
) : BaseGameViewModelImpl<SealedGameEventStatus.SealedTennisEventStatus>(
    params,
    genericGameStatusUseCase,
    just(gameStatusEvent.getDataStateValue()),
    false,
    action,
    false
), TennisGameViewModel {

    /**
     * Appends the match id so two tennis games that share the base id stay distinct; for example,
     * base "game" with match 42 gives "game-42".
     */
    override var comparableId = "${super.comparableId}-${gameStatusEvent.matchId}"

    override val gameStatusEventValue: SealedGameEventStatus.SealedTennisEventStatus = gameStatusEvent

    /**
     * Only GameStatusEvent carries per-player results; NextGen events get the NoTennisPlayerResult
     * placeholder, and the same rule applies to the second player below.
     */
    private val firstPlayerResult = when (gameStatusEvent) {
        is SealedGameEventStatus.GameStatusEvent -> {
            gameStatusEvent.sealedPlayer1Result
        }
        is SealedGameEventStatus.NextGenGameStatus -> {
            SealedGameEventStatus.GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult
        }
    }

    private val secondPlayerResult = when (gameStatusEvent) {
        is SealedGameEventStatus.GameStatusEvent -> {
            gameStatusEvent.sealedPlayer2Result
        }
        is SealedGameEventStatus.NextGenGameStatus -> {
            SealedGameEventStatus.GameStatusEvent.SealedTennisPlayerResult.NoTennisPlayerResult
        }
    }

    override val liveLogo = scoreboardImageResource(
        ZenvaZoImageResources.LIVE_ICON_ACTIVE
    ) {
        // Starts hidden, then shows only while the inline stream is live for the emitted event.
        hidden = this@TennisGameViewModelImpl.gameStatusEventData.map {
            !this@TennisGameViewModelImpl.isLive(it)
        }.startWith(true)
    }.apply {
        // Fixed from the constructor event, so a game that is not live here keeps the logo
        // permanently hidden.
        isAlwaysHidden = !isLive(gameStatusEvent)
    }

    /**
     * Permanently hidden only when both the translated title and the title prefix are empty; a
     * prefix alone keeps the label available.
     */
    override val eventTitle = scoreboardLabelRichTextHiddenWhenEmpty(
        value = this.eventTitleRichText,
        alwaysHidden = when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent ->
                gameStatusEvent.localizedRoundTitle.getTranslatedValue(brand.locale).isEmpty()
            is SealedGameEventStatus.NextGenGameStatus ->
                gameStatusEvent.localizedEventTitle.getTranslatedValue(brand.locale).isEmpty()
        } && params.titlePrefix.isNullOrEmpty()
    )

    /**
     * The same event is formatted twice, once as the label value and once to decide permanent
     * hiding, which happens when the status text is empty, meaning the game is neither live, ended
     * nor temporarily stopped.
     */
    override val gameStatus = scoreboardLabelRichTextHiddenWhenEmpty(
        value = just(buildGameStatusText(gameStatusEventValue)),
        alwaysHidden = buildGameStatusText(gameStatusEvent).text.isEmpty(),
    )

    /**
     * Resolved for the brand locale and read only by showGameStatus; NextGen events use their
     * formatted time in place of a status string.
     */
    private val gameStatusText: String =
        when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> {
                gameStatusEvent.localizedGameStatus
            }
            is SealedGameEventStatus.NextGenGameStatus -> {
                gameStatusEvent.event.localizeFormattedTime
            }
        }.getTranslatedValue(brand.locale)

    override val firstPlayer: TennisGamePlayerViewModel = TennisGamePlayerViewModelImpl(
        genericGameStatusUseCase, firstPlayerResult, gameStatusEvent
    )

    override val secondPlayer: TennisGamePlayerViewModel = TennisGamePlayerViewModelImpl(
        genericGameStatusUseCase, secondPlayerResult, gameStatusEvent
    )

    /**
     * The third argument is true when the broadcaster should not be shown for this brand.
     */
    override val timeSection = TennisGameTimeSectionViewModelImpl(
        this.gameStatusEventData.map { formatStartTime(it) },
        this.gameStatusEventData.map { broadcasterImageResource(genericGameStatusUseCase, it) },
        !genericGameStatusUseCase.shouldDisplayBroadcaster(gameStatusEvent, brand)
    ).apply {
        // The section shows the start time, so it hides once the game has started, and is
        // permanently hidden if the constructor event had already started.
        hidden = gameStatusEventData.map { isStarted(it) }
        isAlwaysHidden = gameStatusEvent.status.started
    }

    /**
     * Each access builds a new publisher that rebuilds the title whenever the light or contrast
     * text appearance is emitted.
     */
    override val eventTitleRichText: Publisher<RichText>
        get() = getLightContrastResourceTransform(
            ZenvaZoTextAppearanceResource.GAME_STATUS_EVENT_TITLE,
            ZenvaZoTextAppearanceResource.GAME_STATUS_EVENT_TITLE_LIGHT
        ).map { textAppearanceTransform: TextAppearanceResourceTransform ->
            this@TennisGameViewModelImpl.buildEventTitle(
                params.titlePrefix,
                textAppearanceTransform
            )
        }

    private fun buildEventTitle(
        titlePrefix: String?,
        transform: TextAppearanceResourceTransform
    ): RichText {
        // The round title is used for GameStatusEvent and the event's own title for NextGen, both
        // translated for the brand locale.
        val title = when (val eventValue = gameStatusEventValue) {
            is SealedGameEventStatus.GameStatusEvent -> {
                eventValue.localizedRoundTitle
            }
            is SealedGameEventStatus.NextGenGameStatus -> {
                eventValue.event.localizeTitle
            }
        }.getTranslatedValue(brand.locale)

        // Joins the prefix and the title, skipping whichever is missing
        return listOfNotNull(titlePrefix?.ifEmpty { null }, title.ifEmpty { null })
            .joinToString(" - ")
            .richText(transform)
    }

    private fun buildGameStatusText(
        gameStatus: SealedGameEventStatus.SealedTennisEventStatus
    ): RichText {
        // Live is checked first, so a game that is live and also flagged ended shows the live
        // text; any other state falls through to an empty rich text.
        when {
            isLive(gameStatus) -> {
                val textAppearance = TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TITLE_LIVE)
                return i18N.get(KWordTranslation.GAME_LIVE).richText(textAppearance)
            }
            // Ended and temporarily stopped games both show their localized status string in the
            // ended appearance.
            gameStatus.status.ended || gameStatus.status.temporarilyStopped -> {
                val textAppearance = TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TITLE_ENDED)
                return gameStatus.localizedGameStatus.getTranslatedValue(brand.locale)
                    .richText(textAppearance)
            }
        }

        return richText()
    }

    /**
     * Here "live" means the inline stream is live according to the use case for the current brand.
     */
    private fun isLive(gameStatusEvent: SealedGameEventStatus) =
        genericGameStatusUseCase.isInlineStreamLive(gameStatusEvent, params.brand)

    private fun formatStartTime(gameStatus: SealedGameEventStatus.SealedTennisEventStatus): String {
        val formatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.TimeAmPm)
        // A missing date or a null formatter result yields an empty string instead of null.
        return formatter.formatNullableDate(gameStatus.dateGMT, true).orEmpty()
    }

    private fun broadcasterImageResource(
        genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
        gameStatus: SealedGameEventStatus.SealedTennisEventStatus
    ): TrikotImageResource {
        return genericTeamGameStatusUseCase.getBroadcasterImageResource(gameStatus, brand)
    }

    private fun isStarted(gameStatus: SealedGameEventStatus.SealedTennisEventStatus) =
        gameStatus.status.started

    private val hasEventTitle = when (gameStatusEvent) {
        is SealedGameEventStatus.GameStatusEvent -> {
            gameStatusEvent.localizedRoundTitle
        }
        is SealedGameEventStatus.NextGenGameStatus -> {
            gameStatusEvent.event.localizeTitle
        }
    }.getTranslatedValue(brand.locale).isNotEmpty()
    private val showGameStatus = with(gameStatusEvent) {
        // && binds tighter than ||, so being live is enough on its own; otherwise the game must
        // have ended and have non-empty status text, and a temporarily stopped game does not count
        // here.
        isLive(gameStatusEvent) || status.ended && gameStatusText.isNotEmpty()
    }
    private val inlineStreamLive = isLive(gameStatusEvent)
    /**
     * The header has content if any one of the title, status or live indicator applies.
     */
    override val hasHeaderData = hasEventTitle || showGameStatus || inlineStreamLive
    /**
     * The logo image follows each emitted event's broadcaster resource, while its visibility is
     * fixed once by configureBrandLogo.
     */
    override val brandLogo = scoreboardImageResource(
        gameStatusEventData.map { gameStatus -> brandLogoResource(genericGameStatusUseCase, gameStatus) }
    ) {
        configureBrandLogo(genericGameStatusUseCase, gameStatusEvent, this)
    }

    private fun brandLogoResource(
        genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
        gameStatus: SealedGameEventStatus.SealedTennisEventStatus
    ): TrikotImageResource {
        return genericTeamGameStatusUseCase.getBroadcasterImageResource(gameStatus, brand)
    }

    /**
     * Hidden and isAlwaysHidden come from the same broadcaster check, so the logo is either always
     * shown or always hidden for this event.
     */
    private fun configureBrandLogo(
        genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
        gameStatusEvent: SealedGameEventStatus.SealedTennisEventStatus,
        mutableImage: MutableScoreboardImageViewModel
    ) {
        val shouldDisplayLogo = genericTeamGameStatusUseCase.shouldDisplayBroadcaster(gameStatusEvent, brand)
        mutableImage.hidden = just(!shouldDisplayLogo)
        mutableImage.isAlwaysHidden = !shouldDisplayLogo
    }
}
