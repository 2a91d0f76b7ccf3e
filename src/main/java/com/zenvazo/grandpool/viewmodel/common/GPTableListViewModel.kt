/*
 * Pairs a list's content view model with a header view model.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPTableListViewModel<out T : VMDViewModel> : VMDViewModel {
    val content: T
    val header: GPListHeaderViewModel
}
