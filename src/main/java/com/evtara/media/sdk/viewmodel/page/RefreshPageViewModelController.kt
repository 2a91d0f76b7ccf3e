/*
 * Base view model for a page that refreshes itself: the page reports lifecycle, scroll and refresh
 * events, and the controller calls back through actionDelegate when a reload is needed.
 */
package com.evtara.media.sdk.viewmodel.page

import androidx.lifecycle.ViewModel
import com.dralanor.trikot.foundation.ref.weakAtomicReference

abstract class RefreshPageViewModelController : ViewModel() {
    private val actionDelegateRef = weakAtomicReference<RefreshPageActionDelegate?>()

    var actionDelegate by actionDelegateRef

    abstract fun onReady()

    abstract fun onVisible()

    abstract fun onHidden()

    abstract fun setScrollPosition(position: Float)

    abstract fun notifyRefreshed()

    abstract fun notifyViewRefreshed()
}
