/*
 * Declares how notable-play data becomes view models, either as a whole list or as a single row.
 * Both variants take the same per-row inputs. The list variant requires a listener, while the
 * single-row variant accepts null.
 */
package com.evtara.media.sdk.viewmodel.widgets.notableplays

import com.evtara.media.sdk.viewmodel.widgets.HighlightAuthenticationListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface NotablePlayViewModelFactory {

    fun createNotablePlayListViewModel(
        plays: List<NotablePlayViewData>,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        deviceWidth: Int,
        listener: HighlightAuthenticationListener,
    ): ListViewModel<NotablePlayViewModel>

    /**
     * In NotablePlayViewModelImpl a null listener gives a row whose action is
     * ViewModelAction.none.
     */
    fun createNotablePlayViewModel(
        notablePlayData: NotablePlayViewData,
        listener: HighlightAuthenticationListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        deviceWidth: Int,
        cancellableManager: CancellableManager,
    ): NotablePlayViewModel
}
