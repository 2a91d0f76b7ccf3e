/*
 * Builds ViewModelAdapters bound to this module's BR.viewModel and BR.lifecycleOwnerWrapper data
 * binding variables. Both builders use GenericViewModelDiffCallback unless a diff callback is
 * given.
 */
package com.evtara.media.um.common

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.evtara.media.um.android.BR
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * Every item is inflated from the single layoutId.
 */
fun <MLI : ListItemViewModel> viewModelAdapter(
    @LayoutRes layoutId: Int,
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback()
): ViewModelAdapter<MLI> {
    return ViewModelAdapter<MLI>(
        layoutId, BR.viewModel, BR.lifecycleOwnerWrapper, lifecycleOwner, diffCallback
    )
}

/**
 * Picks each item's layout by calling layoutMapper on that item; as the last parameter it can be
 * passed as a trailing lambda.
 */
fun <MLI : ListItemViewModel> viewModelAdapter(
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback(),
    layoutMapper: (MLI) -> Int,
): ViewModelAdapter<MLI> {
    return ViewModelAdapter<MLI>(
        BR.viewModel, BR.lifecycleOwnerWrapper, lifecycleOwner, diffCallback, layoutMapper
    )
}
