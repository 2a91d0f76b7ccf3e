/*
 * Provides the notable-play factory as a Koin single instance, so every caller shares one
 * AutoPlayActionFactory and one HighlightsUseCase. Each NotablePlayViewData becomes a
 * NotablePlayViewModelImpl. Each row gets these injected collaborators plus the caller's listener,
 * permission publisher, width and cancellable manager. The list method only maps through the
 * single-row method, so row construction lives in one place.
 */
package com.evtara.media.sdk.viewmodel.widgets.notableplays

import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.HighlightAuthenticationListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class NotablePlayViewModelFactoryImpl(
    private val autoPlayActionFactory: AutoPlayActionFactory,
    private val highlightsUseCase: HighlightsUseCase,
) : NotablePlayViewModelFactory {
    /**
     * Rows keep the order of plays, and every row shares the same listener, publisher and
     * cancellable manager instance. Each row's action is created against that one cancellable
     * manager.
     */
    override fun createNotablePlayListViewModel(
        plays: List<NotablePlayViewData>,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        deviceWidth: Int,
        listener: HighlightAuthenticationListener,
    ): ListViewModel<NotablePlayViewModel> {
        return plays
            .map { notablePlay ->
                createNotablePlayViewModel(
                    notablePlay,
                    listener,
                    onUserLocationPermissionRequested,
                    deviceWidth,
                    cancellableManager,
                )
            }
            .let {
                // Hidden is set once from the mapped list, so zero plays gives a hidden list.
                MutableRawValueListViewModel(it, rawHidden = it.isEmpty())
            }
    }

    /**
     * Arguments are reordered here to match the NotablePlayViewModelImpl constructor rather than
     * this method's own signature. Check the positions when adding a parameter.
     */
    override fun createNotablePlayViewModel(
        notablePlayData: NotablePlayViewData,
        listener: HighlightAuthenticationListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        deviceWidth: Int,
        cancellableManager: CancellableManager,
    ): NotablePlayViewModel {
        return NotablePlayViewModelImpl(
            autoPlayActionFactory,
            highlightsUseCase,
            listener,
            cancellableManager,
            onUserLocationPermissionRequested,
            notablePlayData,
            deviceWidth,
        )
    }
}
