package ca.talveno.mobile.android.common.adapter

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.dralanor.trikot.viewmodels.adapter.LifecycleAdapter
import com.dralanor.trikot.viewmodels.adapter.NoDiffCallback

/**
 * This is an adapter that allows anyone using it to set the List of data directly.
 */
abstract class SettableRecyclerViewAdapter<T, VH : LifecycleAdapter.LifecycleViewHolder> protected constructor(lifecycleOwner: LifecycleOwner) :
    LifecycleAdapter<T, VH>(lifecycleOwner, NoDiffCallback<T>()) {

    @SuppressLint("NotifyDataSetChanged")
    open var data: List<@JvmSuppressWildcards T> = mutableListOf()
        set(value) {
            // Copies the list, so later edits to the caller's list do not change the adapter's
            // data without a notify.
            field = value.toMutableList()
            // Full refresh with no diffing, which is why the lint check is suppressed.
            notifyDataSetChanged()
        }

    /**
     * Clears all the data in the adapter
     */
    fun clearData() {
        data = listOf()
    }

    override fun getItemCount() = data.size

    public override fun getItem(position: Int): T? {
        // Out-of-range positions return null instead of throwing.
        return if (position >= 0 && position < itemCount) {
            data[position]
        } else {
            null
        }
    }

    /**
     * The id follows the position, not the item.
     */
    override fun getItemId(position: Int) = position.toLong()

}
