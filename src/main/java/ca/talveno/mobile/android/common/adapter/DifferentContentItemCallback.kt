/*
 * Matches items by isTheSame but always reports their contents as changed, so every matched item
 * is rebound on each diff.
 */
package ca.talveno.mobile.android.common.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dralanor.trikot.viewmodels.ListItemViewModel

class DifferentContentItemCallback : DiffUtil.ItemCallback<ListItemViewModel>() {
    override fun areContentsTheSame(oldItem: ListItemViewModel, newItem: ListItemViewModel): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: ListItemViewModel, newItem: ListItemViewModel): Boolean {
        return oldItem.isTheSame(newItem)
    }

}
