/*
 * Drives the player header: the info part shows the current player, and a picker lists players
 * from the use case, with its elements, enabled state and visibility all derived from one shared
 * players stream. After onReady, the picker is preselected at the current player's position, and
 * any later selection of a different player asks the listener to navigate, building the new
 * identifier from the picked player's ids plus the current competitor and league. Subscriptions
 * live in the given cancellable manager.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderPlayerData
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderUseCase
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class PlayerDetailsHeaderViewModelImpl(
    viewModelFactory: ViewModelFactory,
    private val navigationData: PlayerDetailsNavigationData,
    playerDetailsHeaderUseCase: PlayerDetailsHeaderUseCase,
    private val cancellableManager: CancellableManager,
    colorAccent: Publisher<Color>,
    listener: PlayerDetailsHeaderListener,
    themeProvider: ThemeProvider,
) : MutableViewModel(), PlayerDetailsHeaderViewModel {

    /**
     * Held through weakAtomicReference, so it can read as null; navigation calls it with a safe
     * call and then silently does nothing.
     */
    private var listener: PlayerDetailsHeaderListener? by weakAtomicReference()

    override val info: PlayerDetailsHeaderInfoViewModel =
        viewModelFactory.createPlayerDetailsHeaderInfoViewModel(
            navigationData = navigationData,
            colorAccent = colorAccent,
            themeProvider = themeProvider,
        )

    /**
     * Shared so the picker's elements, enabled and hidden streams and the selected index reuse one
     * upstream subscription instead of each starting its own.
     */
    private val players = playerDetailsHeaderUseCase.getPlayers(navigationData.player, true).shared()

    /**
     * Emits -1 at once, then the current player's position in the first loaded list only, or -1
     * again if the player is absent, because indexOfFirst returns -1 when nothing matches. For
     * list [A, B, C] with B shown it emits -1, then 1.
     */
    private val selectedIndex = players
        .filterValue()
        .map {
            it.indexOfFirst { data -> data.playerId == navigationData.player.playerId }
        }
        .first()
        .startWith(-1)

    override val playerPicker: PickerViewModel<PlayerDetailsHeaderPlayerData> =
        object : MutablePickerViewModel<PlayerDetailsHeaderPlayerData>() {
            init {
                // Starts without a selected element
                selectedElementIndex.value = null
            }
        }.apply {
            elements = players.filterValue().map { it.toPickerItems() }
            enabled = players.map { it.hasData() }
            hidden = players.map { it.isError() }
        }

    init {
        this.listener = listener
    }

    override fun onReady() {
        selectedIndex.subscribe(cancellableManager) {
            if (it != -1) {
                playerPicker.setSelectedElementIndex(it)
            }
        }

        // skip(1) drops the value current at subscription so only later changes navigate, and
        // distinctUntilChanged stops repeats of the same index. The preselection of the shown
        // player needs no guard here, since navigateToSelectedPlayer ignores the current player.
        playerPicker.selectedElementIndex.distinctUntilChanged().skip(1)
            .subscribe(cancellableManager) { index ->
                navigateToSelectedPlayer(index)
            }
    }

    private fun navigateToSelectedPlayer(index: Int) {
        // Does nothing if the elements have no current value, the index is out of range or the
        // element is the player already shown.
        playerPicker.elements.getOrNull()?.getOrNull(index)?.value
            ?.takeIf { it.playerId != navigationData.player.playerId }?.let {
            // Keeps competitorId and leagueAbbreviation from the current player; only the player
            // ids come from the picked element.
            listener?.navigateToPlayerDetails(
                PlayerDetailsNavigationData(
                    PlayerIdentifier(
                        playerId = it.playerId,
                        playerSeoId = it.playerSeoIdentifier,
                        competitorId = navigationData.player.competitorId,
                        leagueAbbreviation = navigationData.player.leagueAbbreviation,
                    )
                )
            )
        }
    }

    private fun List<PlayerDetailsHeaderPlayerData>.toPickerItems() = map {
        MutablePickerItemViewModel(
            text = it.displayName,
            value = it,
        )
    }

    companion object
}
