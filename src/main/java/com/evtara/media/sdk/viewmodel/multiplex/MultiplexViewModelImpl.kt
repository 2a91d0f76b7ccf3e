package com.evtara.media.sdk.viewmodel.multiplex

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexPlayerItemViewData
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastError
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexGridViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The multiplex page: the channels of its collections (fetched again on the drawer's retry), the
 * grid of the selected ones (in selection order, the first one main), the channel drawer and the
 * manage button that opens it. Selection and the drawer's presence are the controller's: they are
 * read from [selectedContentIds] and [isDrawerPresented] and changed through [setSelection] and
 * [listener].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MultiplexViewModelImpl(
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory,
    listener: MultiplexViewModelListener,
    collectionsUrl: List<String>,
    selectedContentIds: StateFlow<List<AxisContentId>?>,
    multiplexContentUseCase: MultiplexContentUseCase,
    multiplexDrawerUseCase: MultiplexDrawerUseCase,
    i18N: I18N,
    isDrawerPresented: StateFlow<Boolean>,
    setSelection: (selectedId: List<AxisContentId>?) -> Unit,
    initializeWithMaxNumberOfStreams: Boolean,
    topAppBarContentFactory: TopAppBarContentFactory,
) : VMDViewModelImpl(coroutineScope), MultiplexViewModel {

    private val reloadCount = MutableStateFlow(0)

    private val contents: StateFlow<DataState<List<MultiplexContentViewData>, Throwable>> = reloadCount
        .flatMapLatest { multiplexContentUseCase.getCollections(collectionsUrl) }
        .stateIn(coroutineScope, SharingStarted.Eagerly, DataState.pending())

    /**
     * The selected ids that are channels of the collections, in selection order; ids of no channel
     * are left out.
     */
    private val playerItems = combine(selectedContentIds, contents) { contentIds, state ->
        val channels = state.value.orEmpty()
        contentIds.orEmpty()
            .mapNotNull { contentId -> channels.find { it.videoViewData.id == contentId }?.videoViewData }
            .mapIndexed { index, videoViewData -> MultiplexPlayerItemViewData(videoViewData, isMain = index == 0) }
    }

    private val overlayIsVisible = MutableStateFlow(false)

    override val topAppBarContent: TopAppBarContent =
        topAppBarContentFactory.transparentTopAppBar(goBackAction = listener::onBackPressed)

    override val drawer: MultiplexDrawerViewModel = viewModelFactory.createMultiplexDrawerViewModel(
        coroutineScope = coroutineScope,
        listener = listener,
        dataState = contents,
        selectedContentIds = selectedContentIds,
        isDrawerPresented = isDrawerPresented,
        retryButtonAction = { reloadCount.value++ },
    )

    override val grid: MultiplexGridViewModel = viewModelFactory.createMultiplexGridViewModel(
        coroutineScope = coroutineScope,
        videosViewData = playerItems,
        overlayIsVisible = overlayIsVisible,
        listener = listener,
        openDrawerAction = { listener.setIsDrawerPresented(true) },
        setOverlayVisibilityAction = { overlayIsVisible.value = it },
    )

    override val manageButton: VMDButtonViewModel<VMDTextImagePairContent> =
        VMDComponents.Button.withTextImage(
            VMDTextImagePairContent(
                i18N[KWordTranslation.MULTIPLEX_MANAGE_BUTTON].uppercase(Locale.ROOT),
                ZenvaZoImageResources.MULTIPLEX_ICON
            ),
            coroutineScope = coroutineScope
        ) {
            action = { listener.setIsDrawerPresented(true) }
        }

    init {
        // A collection page opens with no selection: once its channels are in, it plays as many
        // of those the user may watch as the configuration allows, in the collections' order.
        if (initializeWithMaxNumberOfStreams) {
            coroutineScope.launch {
                val channels = contents.first { it.isData() }.value.orEmpty()
                val maximumStreams = multiplexDrawerUseCase.maximumSimultaneousStreams().first()
                if (selectedContentIds.value == null) {
                    setSelection(channels.filter { it.isUserAuthorized }.take(maximumStreams).map { it.videoViewData.id })
                }
            }
        }
    }

    /** Full screen shows the main video alone: the manage button (and the top bar with it) hides. */
    override fun setIsFullscreen(isMultiplexFullScreen: Boolean) {
        manageButton.isHidden = isMultiplexFullScreen
    }

    override fun showPerformanceWarning() {
        drawer.showErrorToast(MultiplexDrawerToastError.CONTENT_HANGING)
    }
}
