/*
 * Derives the baseball-specific parts of a game status card from each team game status event: the
 * tint of the three base markers, whether the diamond graphic is hidden, and the centre status
 * label. Every derived property maps the inherited teamGameStatusEventData stream, so all of them
 * update from the same event. Two event shapes are read: GameStatusEvent marks a base as occupied
 * by the presence of a player id, while NextGenGameStatus uses a positional boolean list. Colour
 * and visibility decisions are delegated to BaseballGameStatusUseCase, and status text also
 * depends on checks made by the base team view model.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.NextGenGameStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.usecase.gamestatus.BaseballGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.labelRichTextHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.mutable.MutableBaseballDiamondsViewModel
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class BaseballGameViewModelImpl internal constructor(
    private val gameStatusUseCase: BaseballGameStatusUseCase,
    private val brand: Brand,
    colorResourceProvider: ColorResourceProvider,
    baseImplementation: BaseTeamGameViewModelImpl,
    gameStatusEventValue: SealedTeamEventStatus?
) : GenericGameStatusViewModelImpl(baseImplementation) {

    override val baseballDiamondsContainer = MutableBaseballDiamondsViewModel(
        colorResourceProvider = colorResourceProvider,
        firstBaseTint = teamGameStatusEventData.map { firstBaseColor(it) },
        secondBaseTint = teamGameStatusEventData.map { secondBaseColor(it) },
        thirdBaseTint = teamGameStatusEventData.map { thirdBaseColor(it) }
    ).apply {
        // startWith(true) keeps the diamonds hidden until the first event arrives, so
        // default-tinted bases are not shown before any data.
        hidden = teamGameStatusEventData.map { diamondsHidden(it) }.startWith(true)
        // Computed once from the constructor snapshot and not updated by later events; with no
        // snapshot it is false, leaving visibility to the hidden stream above.
        isAlwaysHidden = gameStatusEventValue?.let { !gameStatusUseCase.shouldDisplayDiamonds(it) } ?: false
    }

    /**
     * When neither the game time nor the status applies, gameStatusText yields empty rich text,
     * and that empty case is what labelRichTextHiddenWhenEmpty receives.
     */
    override val gameStatus: LabelViewModel = teamGameStatusEventData.map { gameStatusText(baseImplementation, it) }.labelRichTextHiddenWhenEmpty()

    /**
     * The helpers are extensions on the class so that, from the companion, they can still reach
     * the private gameStatusUseCase and brand.
     */
    private companion object {
        private fun BaseballGameViewModelImpl.firstBaseColor(gameStatusEvent: SealedTeamEventStatus): ZenvaZoColorResource {
            // The when is an expression without else, so it must stay exhaustive over the event
            // types. For NextGenGameStatus, missing baseballData, a missing list or a list with no
            // index 0 all give false; for example, bases [true, false] marks first base occupied.
            val firstBase = when (gameStatusEvent) {
                is GameStatusEvent -> gameStatusEvent.eventSpecificData?.playerIdFirstBase != null
                is NextGenGameStatus -> gameStatusEvent.event.baseballData?.bases?.getOrNull(0) ?: false
            }
            return gameStatusUseCase.getBaseColor(firstBase)
        }

        private fun BaseballGameViewModelImpl.secondBaseColor(gameStatusEvent: SealedTeamEventStatus): ZenvaZoColorResource {
            // Same rule as first base, using index 1; a list such as [true] is too short, so
            // second base is treated as empty.
            val secondBase = when (gameStatusEvent) {
                is GameStatusEvent -> gameStatusEvent.eventSpecificData?.playerIdSecondBase != null
                is NextGenGameStatus -> gameStatusEvent.event.baseballData?.bases?.getOrNull(1) ?: false
            }
            return gameStatusUseCase.getBaseColor(secondBase)
        }

        private fun BaseballGameViewModelImpl.thirdBaseColor(gameStatusEvent: SealedTeamEventStatus): ZenvaZoColorResource {
            // Same rule again with index 2, so third base needs a list of at least three entries
            // to be occupied.
            val thirdBase = when (gameStatusEvent) {
                is GameStatusEvent -> gameStatusEvent.eventSpecificData?.playerIdThirdBase != null
                is NextGenGameStatus -> gameStatusEvent.event.baseballData?.bases?.getOrNull(2) ?: false
            }
            return gameStatusUseCase.getBaseColor(thirdBase)
        }

        private fun BaseballGameViewModelImpl.diamondsHidden(gameStatusEvent: SealedTeamEventStatus): Boolean {
            return !gameStatusUseCase.shouldDisplayDiamonds(gameStatusEvent)
        }

        private fun BaseballGameViewModelImpl.gameStatusText(
            baseViewModel: BaseTeamGameViewModelImpl,
            gameStatusEvent: SealedTeamEventStatus
        ): RichText {
            // Branch order matters: if both checks pass, the game time text wins over the status
            // text.
            return when {
                baseViewModel.isGameTimeDisplayed(gameStatusEvent) -> gameStatusUseCase.getCenterText(gameStatusEvent)
                // The status is translated to the brand locale, uppercased and styled with the
                // ended-time appearance.
                baseViewModel.isGameStatusDisplayed(gameStatusEvent) -> gameStatusEvent.localizedGameStatus
                    .getTranslatedValue(brand.locale)
                    .uppercase()
                    .richText(TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_ENDED))
                else -> richText()
            }
        }
    }
}
