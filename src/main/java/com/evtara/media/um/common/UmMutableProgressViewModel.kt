/*
 * Creates a MutableProgressViewModel, applies the configuring closure to it, and returns it.
 */
package com.evtara.media.um.common

fun loading(closure: MutableProgressViewModel.() -> Unit): MutableProgressViewModel {
    val mutableProgressViewModel = MutableProgressViewModel()
    closure.invoke(mutableProgressViewModel)
    return mutableProgressViewModel
}
