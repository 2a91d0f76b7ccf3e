/*
 * Binds favourite grid cells in a bottom sheet and gives each cell three accessibility actions:
 * move forward, move back and delete. The labels for these actions come from publishers on the
 * item view model. Each bind removes the cell's earlier actions and stamps the view with a fresh
 * token, so observations left over from older binds stop adding actions. Each action hands a
 * reordered or shortened list built from currentList to the panel view model through setNewList.
 * Cells pick up the current slideOffset when they attach, and each emission from the panel's
 * expanded publisher calls notifyDataSetChanged.
 */
package ca.talveno.mobile.android.favourites

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.Px
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.BellViewModelAdapter
import com.evtara.media.sdk.extensions.copyAndRemoveAt
import com.evtara.media.sdk.extensions.move
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.FavouritesFloatingPanelViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import java.util.WeakHashMap
import org.reactivestreams.Publisher

@SuppressLint("NotifyDataSetChanged")
class BottomSheetItemAdapter(
    private val lifecycleOwner: LifecycleOwner,
    @Px private val gridItemWidth: Int,
    @Px private val screenWidth: Int,
    private val favouritesFloatingPanelViewModel: FavouritesFloatingPanelViewModel,
) : BellViewModelAdapter<DraggableFavouriteItemViewModel>(
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    ::getLayoutResource,
) {
    /**
     * Read only when a holder attaches; assigning it does not by itself restyle cells already on
     * screen.
     */
    var slideOffset: Float = 0f
    /**
     * Holds every accessibility action id added to a view since its last bind, so the next bind
     * can remove them all; weak keys let views that are no longer referenced drop out.
     */
    private val viewActionIds = WeakHashMap<View, MutableList<Int>>()
    /**
     * Replaced on each bind; observations from an earlier bind of the view no longer add actions.
     */
    private val viewBindTokens = WeakHashMap<View, Any>()

    /**
     * This observation is tied to the adapter's lifecycleOwner, not to any cell's binding owner.
     */
    init {
        favouritesFloatingPanelViewModel.isExpandedPublisher().observe(lifecycleOwner) { onExpandedChanged(it) }
    }

    /**
     * Runs on every bind, including rebinds caused by notifyDataSetChanged and notifyItemChanged,
     * so the actions are rebuilt each time.
     */
    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        bindAccessibilityActions(holder, position)
    }

    /**
     * Passes gridItemWidth as the collapsed width, so recycled or newly shown cells match the
     * sheet's current position.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder<out ViewDataBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.applySlideOffset(slideOffset, gridItemWidth, screenWidth)
    }

    private fun observeAccessibilityAction(
        accessibilityViewData: Publisher<AccessibilityViewData>,
        itemView: View,
        lifecycleOwner: LifecycleOwner,
        action: () -> Unit,
    ) {
        // Id of the action this observation last added, kept between emissions so the next label
        // replaces it instead of adding a second one.
        var accessibilityActionId: Int? = null
        // Read once here, after bindAccessibilityActions has stored the new token, so it matches
        // only until the view is bound again.
        val bindToken = viewBindTokens[itemView]
        accessibilityViewData.observe(lifecycleOwner) { viewData ->
            if (viewBindTokens[itemView] === bindToken) {
                // Only the observation from the latest bind may change actions; older observations
                // still receive values but skip this step.
                accessibilityActionId = onAccessibilityDataChanged(accessibilityActionId, itemView, viewData, action)
            }
        }
    }

    private fun onAccessibilityDataChanged(
        accessibilityActionId: Int?,
        itemView: View,
        viewData: AccessibilityViewData,
        action: () -> Unit
    ): Int? {
        // The previous action is dropped first, so a label change leaves at most one action for
        // this observation.
        if (accessibilityActionId != null) {
            ViewCompat.removeAccessibilityAction(itemView, accessibilityActionId)
        }
        // The handler returns true to report the action as performed. When the label is null, the
        // earlier action stays removed and its old id is returned, so the next emission removes
        // that id again before possibly adding a new one.
        return viewData.label?.let { label ->
            val actionId = ViewCompat.addAccessibilityAction(itemView, label) { _, _ ->
                action(); true
            }
            // Recording the id lets clearAccessibilityActions remove it on the next bind, even if
            // this observation never emits again.
            viewActionIds.getOrPut(itemView) { mutableListOf() }.add(actionId)
            actionId
        } ?: accessibilityActionId
    }

    /**
     * Removes every id recorded for the view, then empties the list but keeps the map entry.
     */
    private fun clearAccessibilityActions(itemView: View) {
        viewActionIds[itemView]?.forEach { actionId ->
            ViewCompat.removeAccessibilityAction(itemView, actionId)
        }
        viewActionIds[itemView]?.clear()
    }

    private fun bindAccessibilityActions(holder: ViewHolder<*>, position: Int) {
        holder.itemView.let { itemView ->
            clearAccessibilityActions(itemView)
            // A new object is identical to no earlier token, which the === check in
            // observeAccessibilityAction relies on.
            viewBindTokens[itemView] = Any()

            // The position is read when an action runs, so it follows moves and removals.
            // Without a binding lifecycle owner, no actions are added.
            getItem(position).let { item ->
                holder.binding.lifecycleOwner?.let { lifecycleOwner ->
                    observeAccessibilityAction(
                        item.increaseIndexAccessibilityAction,
                        holder.itemView,
                        lifecycleOwner
                    ) { holder.adapterPosition.takeIf { it >= 0 }?.let { increaseIndex(it, this) } }
                    observeAccessibilityAction(
                        item.decreaseIndexAccessibilityAction,
                        holder.itemView,
                        lifecycleOwner
                    ) { holder.adapterPosition.takeIf { it >= 0 }?.let { decreaseIndex(it, this) } }
                    observeAccessibilityAction(
                        item.deleteAccessibilityAction,
                        holder.itemView,
                        lifecycleOwner
                    ) { holder.adapterPosition.takeIf { it >= 0 }?.let { removeItemAt(this, it) } }
                }
            }
        }
    }

    /**
     * isExpanded is unused; rebinding the cells makes each one rebuild its accessibility actions.
     */
    private fun onExpandedChanged(isExpanded: Boolean) {
        notifyDataSetChanged()
    }

    companion object {
        private fun getLayoutResource(it: DraggableFavouriteItemViewModel): Int =
            R.layout.view_manage_favourites_bottom_sheet_grid_cell

        /**
         * Example: with 3 items, position 1 moves to 2; at position 2 the target 3 is out of
         * range, so nothing happens. Both positions are notified so their cells rebind and refresh
         * their actions.
         */
        private fun increaseIndex(position: Int, adapter: BottomSheetItemAdapter) {
            val newPosition = position + 1
            if (newPosition < adapter.currentList.size) {
                adapter.favouritesFloatingPanelViewModel.setNewList(adapter.currentList.move(position, newPosition))
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(newPosition)
            }
        }

        /**
         * At position 0 the target is -1, so the first item stays where it is.
         */
        private fun decreaseIndex(position: Int, adapter: BottomSheetItemAdapter) {
            val newPosition = position - 1
            if (newPosition >= 0) {
                adapter.favouritesFloatingPanelViewModel.setNewList(adapter.currentList.move(position, newPosition))
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(newPosition)
            }
        }

        /**
         * Callers pass a holder position already checked to be zero or more.
         */
        private fun removeItemAt(adapter: BottomSheetItemAdapter, position: Int) {
            adapter.favouritesFloatingPanelViewModel.setNewList(adapter.currentList.copyAndRemoveAt(position))
        }
    }
}
