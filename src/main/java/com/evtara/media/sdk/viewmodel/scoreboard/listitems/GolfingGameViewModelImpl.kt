/*
 * Golf variant of the single-player scoreboard row. It hands every constructor argument unchanged
 * to the base row and overrides only the projected-cut flag and the choice of value for each of
 * the two data columns. Both column choices are mapped from the base class's gameStatusEventData
 * stream, so they follow each status it emits.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.scoreboard.GolfGameUseCase
import com.evtara.media.sdk.viewmodel.gamestatus.BaseGameViewModelParams
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class GolfingGameViewModelImpl(
    params: BaseGameViewModelParams,
    golfGameUseCase: GolfGameUseCase,
    configurationUseCase: ConfigurationUseCase,
    gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
    action: ViewModelAction?,
    displayProjectedCutDivider: Boolean,
    shouldHideMetadata: Boolean,
    identifier: String
) :
    BaseSinglePlayerGameViewModelImpl(
        params,
        golfGameUseCase,
        configurationUseCase,
        gameStatusEvent,
        action,
        displayProjectedCutDivider,
        shouldHideMetadata,
        identifier
    ) {

    /**
     * Computed once at construction, not as a stream. A GameStatusEvent gets the divider only when
     * its eventSpecificData carries a projectedCut, and a NextGenTournament never does. Because
     * this when has no else, adding another subtype to the sealed status type will not compile
     * until a branch is added here.
     */
    override val hasProjectedCutDivider: Boolean = when (gameStatusEvent) {
        is SealedGameEventStatus.GameStatusEvent -> {
            gameStatusEvent.eventSpecificData?.projectedCut != null
        }
        is SealedGameEventStatus.NextGenTournament -> false
    }

    override val dataColumn1Type: Publisher<DataColumnType> =
        gameStatusEventData.map { gameDataDatabase ->
            when {
                // Holes-through shows only while play is in progress; a round not yet started or
                // already over leaves this column empty.
                gameDataDatabase.status.inProgress -> DataColumnType.GOLF_THRU
                else -> DataColumnType.NONE
            }
        }

    override val dataColumn2Type: Publisher<DataColumnType> =
        gameStatusEventData.map { gameDataDatabase ->
            when {
                // A round not yet started shows its tee time, and from then on the total takes its
                // place.
                gameDataDatabase.status.notStarted -> DataColumnType.GOLF_TEE_TIME
                else -> DataColumnType.GOLF_TOTAL
            }
        }
}
