/*
 * Creates a two-label button view model and configures it by running the closure with it as
 * receiver.
 */
@file:JvmName("UmMutableMultiLabelButtonViewModelKt")

package com.evtara.media.um.viewmodel.component.mutable

fun multiLabelButton(closure: UmMutableMultiLabelButtonViewModel.() -> Unit): UmMutableMultiLabelButtonViewModel {
    return UmMutableMultiLabelButtonViewModel().apply(closure)
}
