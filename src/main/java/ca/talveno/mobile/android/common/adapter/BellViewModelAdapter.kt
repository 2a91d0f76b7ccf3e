/*
 * Extends the view-model list adapter so callers can run their own code right after each view
 * holder is created and after each one is bound. Both hooks default to doing nothing and receive
 * the adapter itself as receiver. Each override calls the superclass first, so a hook always sees
 * a holder that is already created or bound.
 */
package ca.talveno.mobile.android.common.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

open class BellViewModelAdapter<MLI : ListItemViewModel>(
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<MLI>,
    layoutMapper: (MLI) -> Int,
    private val onAfterCreateViewHolder: (BellViewModelAdapter<MLI>.(ViewModelAdapter<MLI>.ViewHolder<out ViewDataBinding>, Int) -> Unit) = { _, _ -> },
    private val onAfterBindViewHolder: (BellViewModelAdapter<MLI>.(ViewModelAdapter<MLI>.ViewHolder<out ViewDataBinding>, Int) -> Unit) = { _, _ -> }) :
    // data binding variable ids
    ViewModelAdapter<MLI>(25, 13, lifecycleOwner, diffCallback, layoutMapper) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModelAdapter<MLI>.ViewHolder<ViewDataBinding> {
            val holder = super.onCreateViewHolder(parent, viewType)
            // The hook runs after super, so it can read the new holder's binding; the view type is
            // passed as the second argument.
            onAfterCreateViewHolder.invoke(this, holder, viewType)
            return holder
        }

        override fun onBindViewHolder(holder: ViewModelAdapter<MLI>.ViewHolder<out ViewDataBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            // Called after the superclass bind step, with the adapter position as the second
            // argument.
            onAfterBindViewHolder.invoke(this, holder, position)
        }

        // Widens access from protected to public so outside code can read an item by position; the
        // result is whatever the superclass returns.
        public override fun getItem(position: Int): MLI {
            return super.getItem(position)
        }
}
