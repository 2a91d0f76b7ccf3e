/*
 * Contract for the interruption toast: an expanded-state stream, a title, an action button, and an
 * onReady hook.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface InterruptionToastViewModel: ViewModel {
    val expandedState: Publisher<ExpandedState>
    val title: LabelViewModel
    val actionButton: ButtonViewModel
    fun onReady()
}
