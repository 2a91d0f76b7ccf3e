/*
 * Creates an icon input-text view model and applies the configuration closure to it.
 */
@file:JvmName("UmMutableInputTextWithIconViewModelKt")

package com.evtara.media.um.viewmodel.component.mutable

fun inputTextWithImage(closure: UmMutableInputTextWithIconViewModel.() -> Unit): UmMutableInputTextWithIconViewModel {
    return UmMutableInputTextWithIconViewModel().apply(closure)
}
