package ca.talveno.mobile.android.scoreboard.adapter

import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.common.view.ScoreboardSection
import ca.talveno.mobile.android.databinding.ViewScoreboardSectionBinding
import ca.talveno.mobile.android.databinding.ViewScoreboardSinglePlayerGameBinding
import ca.talveno.mobile.android.databinding.ViewScoreboardTeamGameBinding
import ca.talveno.mobile.android.scoreboard.adapter.player.ScoreboardPlayerListAdapter
import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewStyleTheme
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.bindAction
import com.dralanor.trikot.viewmodels.bindViewModel

/**
 * A section row: its ScoreboardSection shows the section's view model, with the binding's helper
 * telling which tapped section animates its collapse arrow.
 */
internal fun ViewScoreboardSectionBinding.bindSection(viewModel: ViewModel, holder: LifecycleOwner) {
    val section = root as? ScoreboardSection ?: return
    val sectionViewModel = viewModel as? ScoreboardSectionViewModel ?: return
    section.setViewModel(sectionViewModel, LifecycleOwnerWrapper(holder), helper)
}

/**
 * A team game row: the binding shows the game's labels and images; the row itself follows the
 * game's visibility and runs its action when tapped.
 */
internal fun ViewScoreboardTeamGameBinding.bindTeamGame(viewModel: TeamGameViewModel, holder: LifecycleOwner) {
    bindViewModel(root, viewModel, LifecycleOwnerWrapper(holder))
    root.bindAction(viewModel, LifecycleOwnerWrapper(holder))
}

/**
 * A single-player event row: the row follows the event's visibility and action, and its nested
 * list shows the event's players in the event's style theme. A recycled row keeps showing only the
 * players of the event it is bound to now.
 */
internal fun ViewScoreboardSinglePlayerGameBinding.bindSinglePlayerGame(viewModel: ViewModel, holder: LifecycleOwner) {
    val gameViewModel = viewModel as? SinglePlayerGameViewModel ?: return
    bindViewModel(root, gameViewModel, LifecycleOwnerWrapper(holder))
    root.bindAction(gameViewModel, LifecycleOwnerWrapper(holder))

    val playerListAdapter = playerList.adapter as? ScoreboardPlayerListAdapter ?: return
    playerListAdapter.styleTheme = gameViewModel.styleTheme.getOrNull() ?: GameViewStyleTheme.DEFAULT
    gameViewModel.playerList.elements.observe(holder) { players ->
        if (this.viewModel === gameViewModel) {
            playerListAdapter.submitList(players)
        }
    }
}
