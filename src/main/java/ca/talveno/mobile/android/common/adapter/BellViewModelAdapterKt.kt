/*
 * Factory functions that build a BellViewModelAdapter but return it typed as the base
 * ViewModelAdapter. The narrower overloads fill in defaults and delegate, directly or through the
 * widest one. The JvmName annotation fixes the class that Java callers use to reach these
 * top-level functions.
 */
@file:JvmName("BellViewModelAdapterKt")

package ca.talveno.mobile.android.common.adapter

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * Uses one layout for every item, because the mapper ignores its argument and returns layoutId;
 * both hooks are no-ops.
 */
fun <MLI : ListItemViewModel> viewModelAdapter(
    @LayoutRes layoutId: Int,
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback<MLI>()
): ViewModelAdapter<MLI> = viewModelAdapter<MLI>(lifecycleOwner, diffCallback, layoutMapper = { layoutId }, onCreateViewHolder = { _, _ -> }, onBindViewHolder = { _, _ -> })

/**
 * Builds an adapter with no hooks; layoutMapper comes last so it can be passed as a trailing
 * lambda.
 */
fun <MLI : ListItemViewModel> viewModelAdapter(
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback(),
    layoutMapper: (MLI) -> Int
): ViewModelAdapter<MLI> {
    return BellViewModelAdapter<MLI>(lifecycleOwner, diffCallback, layoutMapper, onAfterCreateViewHolder = { _, _ -> }, onAfterBindViewHolder = { _, _ -> })
}

/**
 * Full overload that forwards both hooks, so they run after the superclass create and bind steps.
 */
fun <MLI : ListItemViewModel> viewModelAdapter(
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback(),
    layoutMapper: (MLI) -> Int,
    onCreateViewHolder: (BellViewModelAdapter<MLI>.(ViewModelAdapter<MLI>.ViewHolder<out ViewDataBinding>, Int) -> Unit) = { _, _ -> },
    onBindViewHolder: (BellViewModelAdapter<MLI>.(ViewModelAdapter<MLI>.ViewHolder<out ViewDataBinding>, Int) -> Unit) = { _, _ -> }): ViewModelAdapter<MLI> {
    return BellViewModelAdapter<MLI>(lifecycleOwner, diffCallback, layoutMapper, onAfterCreateViewHolder = onCreateViewHolder, onAfterBindViewHolder = onBindViewHolder)
}
