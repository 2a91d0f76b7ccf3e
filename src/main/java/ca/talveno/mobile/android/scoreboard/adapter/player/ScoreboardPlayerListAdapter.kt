/*
 * Maps each scoreboard list item to a layout by its view-model type, then recolors divider and
 * player-cell views for the current style theme after the base adapter has bound them. Each time
 * the list is replaced, it also rebuilds one gap flag per position, which callers read through
 * shouldAddGapAfterItem. The theme is read only during binding, and the gap flags only change when
 * the list changes.
 */
package ca.talveno.mobile.android.scoreboard.adapter.player

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewItemDividerBinding
import ca.talveno.mobile.android.databinding.ViewScoreboardPlayerCellBinding
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewStyleTheme
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.DividerListItemViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.DividerNotablesListItemViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.DividerProjectedCutListItemViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerListViewModel
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardPlayerListAdapter(
    private val lifecycleOwner: LifecycleOwner,
) : ViewModelAdapter<ListItemViewModel>(
        25,
        13,
        lifecycleOwner,
        GenericViewModelDiffCallback(),
        { viewModel -> layoutForViewModel(viewModel) },
    ) {
    // This is read on each bind, so rows that are already bound keep their old colors until they
    // are bound again.
    var styleTheme: GameViewStyleTheme = GameViewStyleTheme.DEFAULT

    // Gap after each item: never after the last one, nor next to a projected-cut or notables divider.
    private var gapFlags: List<Boolean> = emptyList()

    override fun onBindViewHolder(
        holder: ViewHolder<out ViewDataBinding>,
        position: Int,
    ) {
        // The base bind runs first, so the theme colors set below override any color the bound
        // layout applied.
        super.onBindViewHolder(holder, position)
        val context = holder.binding.root.context

        // Only bindings of this class get the theme tint. Secondary tint is used for AR_COMPATIBLE
        // and quaternary tint for DEFAULT.
        if (holder.binding is ViewItemDividerBinding) {
            holder.binding.root.setBackgroundColor(
                context.resColor(
                    when (styleTheme) {
                        GameViewStyleTheme.AR_COMPATIBLE -> R.color.secondaryImageTintColor
                        GameViewStyleTheme.DEFAULT -> R.color.quaternaryImageTintColor
                    },
                ),
            )
        }
        (holder.binding as? ViewScoreboardPlayerCellBinding)?.let {
            // Position, name and both data columns share the primary color, and the sub-name gets
            // the secondary color. Both colors are resolved once per bind from the theme.
            val primaryTextColor =
                context.resColor(
                    when (styleTheme) {
                        GameViewStyleTheme.AR_COMPATIBLE -> R.color.quaternaryTextColor
                        GameViewStyleTheme.DEFAULT -> R.color.primaryTextColor
                    },
                )
            val secondaryTextColor =
                context.resColor(
                    when (styleTheme) {
                        GameViewStyleTheme.AR_COMPATIBLE -> R.color.secondaryTextColor
                        GameViewStyleTheme.DEFAULT -> R.color.tertiaryTextColor
                    },
                )
            listOf(it.playerPosition, it.playerName, it.playerDataColumn1, it.playerDataColumn2)
                .forEach { textView ->
                    textView.setTextColor(primaryTextColor)
                }
            it.playerSubName.setTextColor(secondaryTextColor)
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<ListItemViewModel>,
        currentList: MutableList<ListItemViewModel>,
    ) {
        // Example: for [player, player, projectedCut, player] the flags are [true, false, false,
        // false]. Index 1 is false because the next item is the cut divider, index 2 because it is
        // the divider, and index 3 because it is last.
        gapFlags =
            currentList.mapIndexed { index, model ->
                index < currentList.size - 1 &&
                    model !is DividerProjectedCutListItemViewModel &&
                    model !is DividerNotablesListItemViewModel &&
                    currentList[index + 1] !is DividerProjectedCutListItemViewModel &&
                    currentList[index + 1] !is DividerNotablesListItemViewModel
            }
        // The flags are replaced before delegating, so anything the base call triggers reads flags
        // that match currentList.
        super.onCurrentListChanged(previousList, currentList)
    }

    // Any index outside the latest list, such as -1 or a position past the end, gives false
    // instead of throwing.
    fun shouldAddGapAfterItem(itemIndex: Int): Boolean =
        if (itemIndex in gapFlags.indices) {
            gapFlags[itemIndex]
        } else {
            false
        }

    companion object {
        /**
         * Any view model other than these four types throws, so lists passed to this adapter must
         * contain only these types.
         */
        private fun layoutForViewModel(viewModel: ListItemViewModel): Int =
            when (viewModel) {
                is DividerListItemViewModel -> R.layout.view_item_divider
                is DividerProjectedCutListItemViewModel -> R.layout.view_item_divider_projected_cuts_divider
                is DividerNotablesListItemViewModel -> R.layout.view_item_divider_notable_divider
                is PlayerListViewModel -> R.layout.view_scoreboard_player_cell
                else -> throw IllegalStateException("ViewModel type not supported ${viewModel::class}")
            }
    }
}
