/*
 * Declares the multi-view screen contract: a title, a camera list, streams for the selected index
 * and the main-stream selection, and a command that selects the main stream.
 */
package com.evtara.media.sdk.viewmodel.player.immersive.multiview

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface MultiViewsViewModel : ViewModel {
    val title: LabelViewModel
    val cameras: ListViewModel<MultiViewListItemViewModel>
    val selectedCameraIndex: Publisher<Int>
    val mainStreamCameraSelected: Publisher<Boolean>
    fun selectMainStream()
}
