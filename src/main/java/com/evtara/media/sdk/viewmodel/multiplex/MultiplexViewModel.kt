/*
 * Declarative view model contract for the multiplex screen: it exposes child view models for the
 * top app bar, drawer, grid and manage button, and two commands the screen can invoke.
 */
package com.evtara.media.sdk.viewmodel.multiplex

import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexGridViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface MultiplexViewModel: VMDViewModel {

    /**
     * Receives the new fullscreen state as an explicit flag rather than toggling the current one.
     */
    fun setIsFullscreen(isMultiplexFullScreen: Boolean)
    fun showPerformanceWarning()

    val topAppBarContent: TopAppBarContent
    val drawer: MultiplexDrawerViewModel
    val grid: MultiplexGridViewModel
    val manageButton: VMDButtonViewModel<VMDTextImagePairContent>
}
