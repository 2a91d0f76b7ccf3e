// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use. RecyclerView adapters for view models.
package com.dralanor.trikot.viewmodels.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** Items are the same when their comparableId is; their contents when they are equal. */
open class GenericViewModelDiffCallback<T : ListItemViewModel> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.comparableId == newItem.comparableId

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/** Every item counts as new. */
open class NoDiffCallback<T> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = false
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = false
}

/**
 * Inflates the data-binding layout [layoutMapper] gives for each item and sets the item (and a
 * wrapper of [lifecycleOwner]) on the binding's variables.
 */
open class ViewModelAdapter<T : ListItemViewModel>(
    private val viewModelVariableId: Int,
    private val lifecycleVariableId: Int?,
    private val lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<T>,
    private val layoutMapper: (T) -> Int,
) : ListAdapter<T, ViewModelAdapter<T>.ViewHolder<out ViewDataBinding>>(diffCallback) {
    constructor(layoutId: Int, viewModelVariableId: Int, lifecycleVariableId: Int?, lifecycleOwner: LifecycleOwner, diffCallback: DiffUtil.ItemCallback<T>) : this(viewModelVariableId, lifecycleVariableId, lifecycleOwner, diffCallback, { layoutId })

    /** A holder's lifecycle is the adapter's owner's (widgets hand a holder on as an owner). */
    inner class ViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {
        override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle
    }

    /** The item at [position]; public, as the widgets read their adapter's items. */
    public override fun getItem(position: Int): T = super.getItem(position)

    override fun getItemViewType(position: Int): Int = layoutMapper(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        lifecycleVariableId?.let { binding.setVariable(it, LifecycleOwnerWrapper(lifecycleOwner)) }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        holder.binding.setVariable(viewModelVariableId, getItem(position))
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.executePendingBindings()
    }
}

/**
 * An adapter whose holders each have a lifecycle: started while shown, stopped when scrolled off,
 * and destroyed with the owner's.
 */
abstract class LifecycleAdapter<T, VH : LifecycleAdapter.LifecycleViewHolder>(
    private val lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffCallback) {

    abstract class LifecycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
        private val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry

        internal fun moveTo(state: Lifecycle.State) {
            if (registry.currentState != Lifecycle.State.DESTROYED) registry.currentState = state
        }

        /** Called when the holder's view leaves the window, after its lifecycle moved back to CREATED. */
        open fun onDetach() = Unit
    }

    private fun ownerState(): Lifecycle.State = lifecycleOwner.lifecycle.currentState

    /** Subclasses bind the item and call this; the holder's lifecycle follows attach and detach. */
    override fun onBindViewHolder(holder: VH, position: Int) = Unit

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.moveTo(minOf(ownerState(), Lifecycle.State.RESUMED).takeIf { it != Lifecycle.State.DESTROYED } ?: Lifecycle.State.DESTROYED)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        holder.moveTo(Lifecycle.State.CREATED)
        holder.onDetach()
        super.onViewDetachedFromWindow(holder)
    }
}
