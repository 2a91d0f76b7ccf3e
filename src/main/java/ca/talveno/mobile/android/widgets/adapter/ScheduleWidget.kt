/*
 * Drives the schedule carousel. setupSchedule installs a CarouselLinearLayoutManager and an
 * adapter that maps main and other games to their layouts and scales main game rows on bind.
 * bindSchedule observes the item stream and submits each distinct list. Once the diff is committed
 * and layout has finished, it scrolls to the current game: the first main game, or else the last
 * item when that item is an other game. setupSchedule must run before lists arrive, because a list
 * submitted while no ListAdapter is set is dropped.
 */
package ca.talveno.mobile.android.widgets.adapter

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.BellViewModelAdapter
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.common.view.CarouselLinearLayoutManager
import ca.talveno.mobile.android.common.view.ItemsCarouselView
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleBinding
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleMainGameBinding
import com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleGameViewModel
import com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleMainGameViewModel
import com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleOtherGameViewModel
import com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

private fun submitScheduleList(binding: ViewWidgetScheduleBinding, list: List<Any>) {
    // If the adapter is missing or is not a ListAdapter, the list is silently discarded.
    val adapter = (binding.items.adapter as? ListAdapter<Any, *>) ?: return
    // The commit callback runs after the new list is applied, so the index search sees the new
    // items rather than the old ones.
    adapter.submitList(list) {
        binding.items.postScrollWhenLaidOut()
    }
}

private fun ItemsCarouselView.postScrollWhenLaidOut() {
    val laidOutTask = { scrollToCurrentGame(this) }
    // Without a CarouselLinearLayoutManager no scroll happens at all.
    val layoutManager = layoutManager as? CarouselLinearLayoutManager ?: return
    layoutManager.postIfLayoutIncomplete(this, laidOutTask)
}

private fun scrollToCurrentGame(itemsCarouselView: ItemsCarouselView) {
    (itemsCarouselView.adapter as? ViewModelAdapter<*>)?.let { adapter ->
        findCurrentGameIndex(adapter)?.let { itemsCarouselView.scrollToTile(it) }
    }
}

private fun findCurrentGameIndex(adapter: ViewModelAdapter<*>): Int? {
    val currentList = adapter.currentList
    if (currentList.isEmpty()) return null
    // Example: for [other, main, main, other] the result is index 1. The -1 from indexOfFirst
    // becomes null so the fallback below applies.
    val indexOfFirstMainGame = currentList.indexOfFirst { it is ScheduleMainGameViewModel }
        .takeIf { it != -1 }
    // With no main game, the last index is used only if the final item is an other game, so
    // [other, other] gives 1. Otherwise null is returned and no scroll occurs.
    return indexOfFirstMainGame ?: if (currentList.last() is ScheduleOtherGameViewModel) {
        currentList.lastIndex
    } else {
        null
    }
}

@LayoutRes
private fun getScheduleItemLayout(model: ScheduleGameViewModel): Int {
    // The when has no else, which Kotlin accepts only because ScheduleGameViewModel is sealed with
    // exactly these two subtypes.
    return when (model) {
        is ScheduleMainGameViewModel -> R.layout.view_widget_schedule_main_game
        is ScheduleOtherGameViewModel -> R.layout.view_widget_schedule_other_game
    }
}

private fun scaleMainGameItem(
    adapter: BellViewModelAdapter<*>,
    viewHolder: ViewModelAdapter<*>.ViewHolder<*>,
    position: Int,
) {
    // Main game rows are recognised by comparing the view type with the main game layout id. Only
    // those rows have their binding cast and are scaled.
    if (adapter.getItemViewType(position) == R.layout.view_widget_schedule_main_game) {
        val binding = viewHolder.binding as ViewWidgetScheduleMainGameBinding
        binding.container.scaleItem(true)
    }
}

fun bindSchedule(
    binding: ViewWidgetScheduleBinding,
    viewModel: ScheduleWidgetViewModel,
    lifecycleOwner: LifecycleOwner,
) {
    // distinctUntilChanged skips emissions equal to the previous list, avoiding a resubmit and
    // rescroll. Observation follows the given lifecycleOwner.
    viewModel.items.elements
        .distinctUntilChanged()
        .observe(lifecycleOwner) { list ->
            submitScheduleList(binding, list)
        }
}

fun setupSchedule(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetScheduleBinding

    binding.items.layoutManager = CarouselLinearLayoutManager(binding.items.context, false)

    val adapter = viewModelAdapter<ScheduleGameViewModel>(
        viewHolder,
        layoutMapper = { model -> getScheduleItemLayout(model) },
        onBindViewHolder = { viewHolder, position ->
            scaleMainGameItem(this, viewHolder, position)
        },
    )

    binding.items.adapter = adapter
}
