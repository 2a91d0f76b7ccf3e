/*
 * Supplies the racing variant of the single-player game view model, adding only the two data
 * column types on top of the shared base behavior. Each status emitted by gameStatusEventData is
 * mapped to a column type, so the columns switch from NONE to racing time and points once the
 * status reports started.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.scoreboard.RacingGameUseCase
import com.evtara.media.sdk.viewmodel.gamestatus.BaseGameViewModelParams
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class RacingGameViewModelImpl(
    params: BaseGameViewModelParams,
    racingGameUseCase: RacingGameUseCase,
    configurationUseCase: ConfigurationUseCase,
    gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
    action: ViewModelAction?,
    shouldHideMetadata: Boolean,
    identifier: String
) : BaseSinglePlayerGameViewModelImpl(
    params, racingGameUseCase, configurationUseCase, gameStatusEvent, action, false, shouldHideMetadata, identifier
) {
    /**
     * Recomputed on every emitted status; an event that has not started maps to NONE for both
     * columns.
     */
    private val dataColumn1TypeStream = gameStatusEventData.map { it.toDataColumn1Type() }

    private val dataColumn2TypeStream = gameStatusEventData.map { it.toDataColumn2Type() }

    override val dataColumn1Type: Publisher<DataColumnType>
        get() = dataColumn1TypeStream

    override val dataColumn2Type: Publisher<DataColumnType>
        get() = dataColumn2TypeStream

    private fun SealedGameEventStatus.SealedPlayerEventStatus.toDataColumn1Type() =
        when {
            status.started -> DataColumnType.RACING_TIME
            else -> DataColumnType.NONE
        }

    private fun SealedGameEventStatus.SealedPlayerEventStatus.toDataColumn2Type() =
        when {
            status.started -> DataColumnType.RACING_POINTS
            else -> DataColumnType.NONE
        }
}
