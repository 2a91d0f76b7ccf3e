package ca.talveno.mobile.android.scoreboard.adapter

import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.BellViewModelAdapter
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardDraggableViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback

/**
 * The scoreboard's reorder list: one row a league, in the order the view model keeps. The rows
 * follow the view model's list for as long as [lifecycleOwner] lives, so a league dragged to a
 * new place comes back from the view model in that place.
 */
class ScoreboardEventAdapter(
    lifecycleOwner: LifecycleOwner,
    viewModel: ScoreboardViewModel,
) : BellViewModelAdapter<ScoreboardDraggableViewModel>(
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    layoutMapper = { R.layout.view_scoreboard_league_order },
) {
    init {
        viewModel.leaguesOrderList.elements.observe(lifecycleOwner) { leagues ->
            submitList(leagues)
        }
    }
}
