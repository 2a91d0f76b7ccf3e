/*
 * Lets the user drag scoreboard league rows up or down in a RecyclerView to reorder them, with
 * swiping turned off. getMovementFlags allows vertical drag only for rows whose bound view model
 * reports isDraggable. onMove reorders the adapter's current list and hands the result to the view
 * model through setLeaguesOrder.
 */
package ca.talveno.mobile.android.scoreboard

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ca.talveno.mobile.android.databinding.ViewScoreboardLeagueOrderBinding

import com.evtara.media.sdk.extensions.move
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardDraggableViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LeaguesItemTouchCallback(private val viewModel: ScoreboardViewModel?) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Rows with another holder or binding type, or with a null or false isDraggable, get 0 and
        // cannot be dragged.
        val dragFlags =
            if (((viewHolder as? ViewModelAdapter<*>.ViewHolder<*>)?.binding as ViewScoreboardLeagueOrderBinding?)?.viewModel?.isDraggable == true) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                0
            }
        // Swipe flags are 0, so no swipe direction is offered.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as? ViewModelAdapter<*> ?: return false

        val fromPosition = viewHolder.absoluteAdapterPosition
        val toPosition = target.absoluteAdapterPosition
        // If either position is NO_POSITION, false tells ItemTouchHelper that no move took place.
        if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION) {
            val leagues = adapter.currentList
            @Suppress("UNCHECKED_CAST")
            viewModel?.setLeaguesOrder((leagues as List<ScoreboardDraggableViewModel>).move(fromPosition, toPosition))
            return true
        }
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    companion object
}
