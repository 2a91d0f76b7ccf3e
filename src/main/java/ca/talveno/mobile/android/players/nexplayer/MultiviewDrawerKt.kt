/*
 * Maps the drawer's expanded flag to view model display states and lets data binding attach a view
 * model.
 */
@file:JvmName("MultiviewDrawerKt")

package ca.talveno.mobile.android.players.nexplayer

import androidx.databinding.BindingAdapter

import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewDrawerViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * true gives EXPANDED, false gives COLLAPSED.
 */
internal fun Boolean.toDisplayState() =
    if (this) {
        MultiViewDrawerViewModel.DisplayState.EXPANDED
    } else {
        MultiViewDrawerViewModel.DisplayState.COLLAPSED
    }

/**
 * Both attributes must be set; together they are passed on to setViewModel.
 */
@BindingAdapter("view_model", "lifecycleOwnerWrapper")
fun bind(
    multiviewDrawer: MultiviewDrawer,
    viewModel: MultiViewDrawerViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper
) {
    multiviewDrawer.setViewModel(viewModel, lifecycleOwnerWrapper)
}
