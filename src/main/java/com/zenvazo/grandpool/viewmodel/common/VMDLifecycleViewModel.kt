/*
 * Declares hooks for a view model to react to appearing and disappearing.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDLifecycleViewModel : VMDViewModel {
    fun onAppear()
    fun onDisappear()
}
