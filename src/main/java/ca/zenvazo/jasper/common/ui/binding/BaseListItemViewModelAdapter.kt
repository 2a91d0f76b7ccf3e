/*
 * Extends the view model adapter so that, after the normal binding, each row gets an accessibility
 * delegate that announces it as a button and reports a collection position that skips the rows
 * listed in nonFocusableItemsIndexes. When itemIdsList is given, the row's view id is also set
 * from it, keyed by the item's comparableId.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * A View model adapter based on the original one to add extra property containing the list of index ignored for accessibility
 */
open class BaseListItemViewModelAdapter<MLI : ListItemViewModel> constructor(
    @IdRes viewModelVariableId: Int,
    @IdRes lifecycleVariableId: Int?,
    lifecycleOwner: LifecycleOwner,
    private val itemIdsList: Map<String, Int>? = null,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback(),
    layoutMapper: (MLI) -> Int
) : ViewModelAdapter<MLI>(
    viewModelVariableId,
    lifecycleVariableId,
    lifecycleOwner,
    diffCallback,
    layoutMapper
) {
    /**
     * [List] containing index of [RecyclerView] items that should not be focused for talkback
     */
    var nonFocusableItemsIndexes: List<Int>? = null

    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        // Each ignored index below this position shifts it down by one, e.g. indexes [0, 3] at
        // position 5 give 5 - 2 = 3, and at position 3 give 3 - 1 = 2; a null list means no shift.
        val alteredPosition = position - (nonFocusableItemsIndexes?.count { position > it } ?: 0)

        // A fresh delegate is built on every bind, so a recycled row never keeps the position of
        // the item it showed before; the item info is row alteredPosition, row span 1, column 0,
        // column span 1, not a heading.
        val accessibilityDelegate =
            JasperMutableAccessibilityDelegate().setButtonClassName().updateCollectionItemInfo(
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(alteredPosition, 1, 0, 1, false)
            )
        val item = getItem(position)
        holder.itemView.apply {
            ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate)
            // The id is only assigned when the map exists and holds the item's comparableId;
            // otherwise the view's id is left as it is.
            itemIdsList?.get(item.comparableId)?.let { this.id = it }
        }
    }
}
