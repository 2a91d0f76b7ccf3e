package com.evtara.media.sdk.viewmodel.multiplex

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.RandomStringUseCase
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayVMDViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Controller of the multiplex page: it holds which contents play (the first one is the main video)
 * and whether the channel drawer is open, and hands the page's requests to the navigation delegate.
 */
@Instrumented
class MultiplexViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    navigationData: MultiplexNavigationData,
    configurationUseCase: ConfigurationUseCase,
    private val randomStringUseCase: RandomStringUseCase,
) : AutoPlayVMDViewModelController<MultiplexViewModel, MultiplexNavigationDelegate>(), MultiplexViewModelListener {

    /**
     * A page opened on one content starts with it alone; a collection page starts with no
     * selection, and the view model fills it with as many streams as it may.
     */
    private val selectedContentIds = MutableStateFlow(
        when (val type = navigationData.type) {
            is MultiplexNavigationDataType.DefaultMultiplexNavigationData -> listOf(type.defaultAxisContentId)
            is MultiplexNavigationDataType.CollectionMultiplexNavigationData -> null
        }
    )
    private val isDrawerPresented = MutableStateFlow(false)

    override val viewModel: MultiplexViewModel = viewModelFactory.createMultiplexViewModel(
        coroutineScope = viewModelScope,
        listener = this,
        collectionsUrl = configurationUseCase.getMultiplexCollectionUrls(navigationData),
        selectedContentIds = selectedContentIds,
        isDrawerPresented = isDrawerPresented,
        setSelection = { selectedContentIds.value = it },
        initializeWithMaxNumberOfStreams = navigationData.type is MultiplexNavigationDataType.CollectionMultiplexNavigationData,
    )

    override fun add(videoViewData: VideoViewData) {
        val selection = selectedContentIds.value.orEmpty()
        if (videoViewData.id !in selection) selectedContentIds.value = selection + videoViewData.id
    }

    override fun remove(videoViewData: VideoViewData) {
        selectedContentIds.value = selectedContentIds.value.orEmpty() - videoViewData.id
    }

    /** The video at index becomes the first, the main one; the others keep their order. */
    override fun setMainVideo(index: Int) {
        val selection = selectedContentIds.value.orEmpty()
        val main: AxisContentId = selection.getOrNull(index) ?: return
        selectedContentIds.value = listOf(main) + (selection - main)
    }

    override fun requestLocationPermission() {
        navigationDelegate?.requestLocationPermission()
    }

    override fun showPerformanceWarning() {
        viewModel.showPerformanceWarning()
    }

    override fun setIsDrawerPresented(presented: Boolean) {
        isDrawerPresented.value = presented
    }

    override fun onBackPressed() {
        navigationDelegate?.navigateBack()
    }

    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        navigationDelegate?.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
    }
}
