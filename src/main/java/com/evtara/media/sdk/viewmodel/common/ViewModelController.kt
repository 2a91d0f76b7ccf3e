/*
 * Gives a shorter name to the shared controller typed with the base navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.common

@Suppress("unused")
typealias ViewModelController = BaseSharedViewModelController<BaseNavigationDelegate>
