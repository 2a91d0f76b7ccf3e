/*
 * Builds the scoreboard view model for a single-player event whose status is either a
 * GameStatusEvent or a NextGenTournament, with every label, the logo, the button and the player
 * list drawn from that one status through SinglePlayerGameUseCase. The base class gets the status
 * wrapped as a constant stream. Most child view models get visibility flags computed once at
 * construction, while the player list and topRightAdditionalInfo follow streams.
 * shouldHideMetadata hides the metadata labels and the button, and a Small header size hides the
 * logo and the title. numberOfPlayers and hasNotableDivider are assigned in init, after the
 * property initializers run.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.scoreboard.SinglePlayerGameUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.labelRichTextHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.scoreboardImageResource
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardImageViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardLabelViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.BaseGameViewModelImpl
import com.evtara.media.sdk.viewmodel.gamestatus.BaseGameViewModelParams
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class BaseSinglePlayerGameViewModelImpl(
    params: BaseGameViewModelParams,
    singlePlayerGameUseCase: SinglePlayerGameUseCase,
    configurationUseCase: ConfigurationUseCase,
    gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
    action: ViewModelAction?,
    displayProjectedCutDivider: Boolean,
    override val shouldHideMetadata: Boolean,
    identifier: String
) : BaseGameViewModelImpl<SealedGameEventStatus.SealedPlayerEventStatus>(
    params,
    singlePlayerGameUseCase,
    gameStatusEvent.getDataStateValue().just(),
    true,
    action,
    false
), SinglePlayerGameViewModel {

    override val gameStatusEventValue = gameStatusEvent
    /**
     * Joins event id, identifier and league id with dashes, so event 42, identifier "a" and league
     * 7 give "42-a-7".
     */
    override var comparableId = "${params.eventId}-$identifier-${params.leagueDatacrunchId}"

    /**
     * Kept in a field because it feeds both the label text and that label's hidden stream below.
     */
    private val topRightInfoText = singlePlayerGameUseCase.getTopRightInfoText(
        gameStatusEvent,
        brand,
        timezoneOffsetProvider,
        useLightContrastResource
    )

    override val brandLogo: MutableScoreboardImageViewModel = scoreboardImageResource(singlePlayerGameUseCase.getBroadcasterImageResource(gameStatusEvent, brand)) {
        val shouldDisplayBroadcaster = singlePlayerGameUseCase.shouldDisplayBroadcaster(gameStatusEvent, brand)
        // The label is hidden when the broadcaster should not show or the header is Small;
        // isAlwaysHidden repeats the same condition as a plain Boolean.
        hidden = (!shouldDisplayBroadcaster || singlePlayerGameUseCase.headerSize(gameStatusEvent) == HeaderSize.Small).just()
        isAlwaysHidden = !shouldDisplayBroadcaster || singlePlayerGameUseCase.headerSize(gameStatusEvent) == HeaderSize.Small
    }

    final override val numberOfPlayers: Int
    override val playerList: ListViewModel<ListItemViewModel> = list {
        // The list is rebuilt each time the configuration emits, so a new nbPlayersToDisplay
        // recomputes both the rows and the notable divider position.
        elements = configurationUseCase.configuration.map { configuration ->
            singlePlayerGameUseCase.getPlayerList(gameStatusEvent, params.notablePlayerIds, configuration.scoreboard.nbPlayersToDisplay, getNotableDividerPosition(configuration.scoreboard.nbPlayersToDisplay), brand, timezoneOffsetProvider, dataColumn1Type, dataColumn2Type, displayProjectedCutDivider)
        }
    }
    /**
     * Set in init from the configuration current at construction, with a fallback of 10, rather
     * than from later configuration emissions.
     */
    final override val hasNotableDivider: Boolean
    override val hasProjectedCutDivider = false
    override val playerListHeader = PlayerListHeaderViewModelImpl(singlePlayerGameUseCase, gameStatusEvent)

    override val topLeftAdditionalInfo1: MutableLabelViewModel = labelRichTextHiddenWhenEmpty(singlePlayerGameUseCase.topLeftAdditionalInfo1(gameStatusEvent, useLightContrastResource)).apply {
        hidden = shouldHideMetadata.just()
    }

    override val topLeftAdditionalInfo2: MutableLabelViewModel = labelRichTextHiddenWhenEmpty(singlePlayerGameUseCase.topLeftAdditionalInfo2(gameStatusEvent, useLightContrastResource)).apply {
        hidden = shouldHideMetadata.just()
    }

    override val topRightAdditionalInfo: MutableLabelViewModel = labelRichTextHiddenWhenEmpty(topRightInfoText).apply {
        // Unlike the other metadata labels, visibility follows the text stream: hidden while the
        // text is empty or metadata is hidden.
        hidden = topRightInfoText.map { text -> text.text.isEmpty() || shouldHideMetadata }
    }
    override val date: LabelViewModel = labelRichTextHiddenWhenEmpty(singlePlayerGameUseCase.getTopLeftDate(gameStatusEvent, brand, timezoneOffsetProvider, useLightContrastResource)).apply {
        hidden = shouldHideMetadata.just()
    }

    override val eventTitle: LabelViewModel = MutableScoreboardLabelViewModel().apply {
        // A null prefix and an empty translation are dropped, so prefix "Round 2" with title
        // "Open" gives "Round 2 - Open", and a missing prefix and title give an empty string.
        text = listOfNotNull(params.titlePrefix, gameStatusEvent.localizedEventTitle.getTranslatedValue(brand.locale).takeIf { it.isNotEmpty() })
            .joinToString(" - ")
            .just()
        hidden = (singlePlayerGameUseCase.headerSize(gameStatusEvent) == HeaderSize.Small || shouldHideMetadata).just()
        isAlwaysHidden = singlePlayerGameUseCase.headerSize(gameStatusEvent) == HeaderSize.Small
    }

    override val watchLiveButton: ButtonViewModel = button {
        text = i18N.get(KWordTranslation.AR_EVENT_HEADER_BUTTON).just()
        hidden = (!singlePlayerGameUseCase.isInlineStreamLive(gameStatusEvent, params.brand) || shouldHideMetadata).just()
        // The qualified receiver reads the enclosing view model's action, not the button property
        // being assigned.
        this.action = this@BaseSinglePlayerGameViewModelImpl.action
    }

    override val headerSize: HeaderSize = singlePlayerGameUseCase.headerSize(gameStatusEvent)

    /**
     * Runs after all the property initializers above, which is why the two final vals are assigned
     * here.
     */
    init {
        val scoreboardConfiguration = configurationUseCase.currentConfiguration?.scoreboard
        // The when is exhaustive over the two status subtypes, so no else branch is needed.
        numberOfPlayers = when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.playerEventStatsList.size
            is SealedGameEventStatus.NextGenTournament -> gameStatusEvent.playersStats.size
        }
        // With no configuration the threshold is 10, so 12 players give true and 10 players give
        // false.
        hasNotableDivider = numberOfPlayers > (scoreboardConfiguration?.nbPlayersToDisplay ?: 10)
    }

    // Position right after the last non-notable player, or null when no divider is needed
    private fun getNotableDividerPosition(nbPlayersToDisplay: Int): Int? =
        when (val status = gameStatusEventValue) {
            is SealedGameEventStatus.GameStatusEvent -> {
                // This branch counts players instead of looking at notable ids: 15 players with 10
                // displayed give 11, and 10 players give null.
                if (status.playerEventStatsList.size > nbPlayersToDisplay) nbPlayersToDisplay + 1 else null
            }
            is SealedGameEventStatus.NextGenTournament -> {
                val tournament = status
                // Holds the index of the last non-notable player. It becomes null when every
                // player is notable (-1) or when that player is the final entry: for 5 players,
                // index 2 gives 3 and index 4 gives null.
                var firstNotNotableIndex: Int? =
                    tournament.playersStats.indexOfLast { !params.notablePlayerIds.contains(it.player.playerId.toString()) }
                if (firstNotNotableIndex == -1 || firstNotNotableIndex == (tournament.playersStats.size - 1)) {
                    firstNotNotableIndex = null
                }
                firstNotNotableIndex?.let { it + 1 }
            }
        }
}
