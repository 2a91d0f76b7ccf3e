/*
 * Builds the header for a single-player game list from one event status. Each of the four texts is
 * fetched once from SinglePlayerGameUseCase and wrapped in a scoreboard label that is hidden when
 * the text is empty. Text and hidden flag are both fixed at construction, so a later status change
 * needs a new instance.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.scoreboard.SinglePlayerGameUseCase
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardLabelViewModel
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelHiddenWhenEmpty
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class PlayerListHeaderViewModelImpl(
    singlePlayerGameUseCase: SinglePlayerGameUseCase,
    gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus
) : MutableViewModel(), PlayerListHeaderViewModel {

    /**
     * Each text val sits before the label that reads it; Kotlin runs initializers in order, so
     * swapping them would read an uninitialized text.
     */
    private val positionText: String = singlePlayerGameUseCase.getPositionText(gameStatusEvent)
    override val positionLabel: MutableScoreboardLabelViewModel =
        scoreboardLabelHiddenWhenEmpty(just(positionText), positionText.isEmpty())

    private val playerText: String = singlePlayerGameUseCase.getPlayerText(gameStatusEvent)
    override val playerLabel: MutableScoreboardLabelViewModel =
        scoreboardLabelHiddenWhenEmpty(just(playerText), playerText.isEmpty())

    private val dataColumn1Text: String = singlePlayerGameUseCase.getDataColumn1LabelText(gameStatusEvent)
    override val dataColumn1Label: MutableScoreboardLabelViewModel =
        scoreboardLabelHiddenWhenEmpty(just(dataColumn1Text), dataColumn1Text.isEmpty())

    private val dataColumn2Text: String = singlePlayerGameUseCase.getDataColumn2LabelText(gameStatusEvent)
    override val dataColumn2Label: MutableScoreboardLabelViewModel =
        scoreboardLabelHiddenWhenEmpty(just(dataColumn2Text), dataColumn2Text.isEmpty())
}
