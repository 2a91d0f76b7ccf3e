package com.evtara.media.sdk.viewmodel.multiplex.grid

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.multiplex.MultiplexPlayerItemViewData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModelListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The multiplex grid: a cell for each playing video, in the order given (the main one first), then
 * the cell that opens the channel drawer. Videos and overlay visibility are read from the caller's
 * flows; a tapped cell, a stalled stream, a manifest refused for its constraints and the player's
 * overlay are reported back through [listener] and the actions.
 */
internal class MultiplexGridViewModelImpl(
    coroutineScope: CoroutineScope,
    vmdViewModelFactory: VMDViewModelFactory,
    videoViewData: Flow<List<MultiplexPlayerItemViewData>>,
    overlayIsVisible: Flow<Boolean>,
    listener: MultiplexViewModelListener,
    openDrawerAction: () -> Unit,
    setOverlayVisibilityAction: (visible: Boolean) -> Unit,
    i18N: I18N,
) : VMDViewModelImpl(coroutineScope), MultiplexGridViewModel {

    private val addGridItem: MultiplexAddGridItemViewModel =
        vmdViewModelFactory.createMultiplexAddGridItemViewModel(coroutineScope, openDrawerAction)

    override val gridItems: VMDListViewModel<MultiplexGridItemContent> =
        VMDComponents.List.empty<MultiplexGridItemContent>(coroutineScope) {
            bindElements(
                combine(videoViewData, overlayIsVisible) { videos, showOverlay ->
                    videos.mapIndexed { index, item ->
                        MultiplexVideoGridItem(
                            identifier = item.videoViewData.id.value.toString(),
                            videoViewData = item.videoViewData,
                            isMain = item.isMain,
                            showOverlay = showOverlay,
                            // Only the other cells act on a tap: each becomes the main video.
                            accessibilityHint = if (item.isMain) "" else i18N[KWordTranslation.MULTIPLEX_SWAP_TO_MAIN],
                            actionBlock = { listener.setMainVideo(index) },
                            isHanging = listener::showPerformanceWarning,
                            setOverlayVisibility = setOverlayVisibilityAction,
                            onErrorManifestConstraints = listener::requestLocationPermission,
                        )
                    } + addGridItem
                }
            )
        }
}
