/*
 * Builds the drawer view model from flows supplied by its owner. Each dataState value is turned
 * into a state view model and pushed into stateViewModel, and isDrawerPresented is mirrored into
 * presented. The selectedContentIds flow and the use case's stream maximum are held as eager
 * StateFlows, which feed the title count and the checks made when a channel is tapped. The
 * toastError flow is shared with the toast view model: showErrorToast and channel taps set it, and
 * the toast's close button resets it. Selection changes and closing the drawer go out through the
 * listener.
 */
package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.multiplex.MultiplexConfiguration
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCase
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModelListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Only the pending view model is passed. Its contents are six loading placeholders built from
 * indices 0 to 5, and a tap on one does nothing. selectedContentIds is forwarded unchanged to the
 * data view model.
 */
@Instrumented
internal fun createDrawerStateViewModel(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
    selectedContentIds: Flow<List<AxisContentId>?>
): VMDStateViewModel<
    MultiplexDrawerViewModel.DataStateViewModel,
    MultiplexDrawerViewModel.DataStateViewModel,
    MultiplexDrawerViewModel.ErrorStateViewModel> = VMDStateViewModelImpl<
    MultiplexDrawerViewModel.DataStateViewModel,
    MultiplexDrawerViewModel.DataStateViewModel,
    MultiplexDrawerViewModel.ErrorStateViewModel>(
    pending = viewModelFactory.createMultiplexDrawerDataViewModel(
        coroutineScope = coroutineScope,
        viewData = List(6) { MultiplexContentViewData.loadingViewData(it) },
        selectedContentIds = selectedContentIds
    ) { },
    coroutineScope = coroutineScope
)

/**
 * The channel drawer: the collections' channels (placeholders while they first load, a message
 * and a retry button when they fail), how many of them play out of how many may, and the button
 * that closes it. A tap on a channel takes it off the grid when it plays, else adds it while the
 * grid has room, else shows the video limit toast.
 */
@Instrumented
internal class MultiplexDrawerViewModelImpl(
    private val vmdViewModelFactory: VMDViewModelFactory,
    private val listener: MultiplexViewModelListener,
    multiplexDrawerUseCase: MultiplexDrawerUseCase,
    dataState: StateFlow<DataState<List<MultiplexContentViewData>, Throwable>>,
    private val selectedContentIds: Flow<List<AxisContentId>?>,
    coroutineScope: CoroutineScope,
    i18n: I18N,
    isDrawerPresented: StateFlow<Boolean>,
    private val retryButtonAction: () -> Unit
) : VMDViewModelImpl(coroutineScope), MultiplexDrawerViewModel {

    // This is started eagerly so that onChannelClicked can read value synchronously. It is null
    // until the first emission, and that null is treated as an empty selection.
    private val currentSelection = selectedContentIds.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    // Until the use case emits, the configured default is used as the limit.
    private val maximumStreams = multiplexDrawerUseCase.maximumSimultaneousStreams()
        .stateIn(coroutineScope, SharingStarted.Eagerly, MultiplexConfiguration.MAXIMUM_SIMULTANEOUS_STREAMS)

    // NONE is the hidden state, and each new value replaces whatever toast is showing.
    private val toastError = MutableStateFlow(MultiplexDrawerToastError.NONE)

    override val title: VMDTextViewModel =
        VMDComponents.Text.withContent(i18n[KWordTranslation.MULTIPLEX_DRAWER_TITLE], coroutineScope)

    // The count recomputes whenever either the selection or the maximum changes. For example, 2
    // selected channels with a maximum of 4 pass the count 2 and "max" to "4" to the translation.
    // A null selection counts as 0.
    override val titleCount: VMDTextViewModel = VMDComponents.Text.withContent(
        combine(currentSelection, maximumStreams) { selection, maximum ->
            i18n.t(KWordTranslation.MULTIPLEX_DRAWER_TITLE_COUNT, selection.orEmpty().size, "max" to maximum.toString())
        },
        coroutineScope
    )

    override val confirmButton: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(
            i18n[KWordTranslation.MULTIPLEX_WATCH_BUTTON],
            ZenvaZoImageResources.MULTIPLEX_WATCH_NOW_ICON
        ),
        coroutineScope = coroutineScope
    ) {
        // This only closes the drawer; the selection has already been applied through add and
        // remove on each tap.
        action = { listener.setIsDrawerPresented(false) }
    }

    /** The multiplex grid plays with casting off (it ends any cast session when it sets a player up). */
    override val routeButtonState: StateFlow<Boolean> = MutableStateFlow(false)

    // Closing writes NONE, which the toast maps to hidden with empty text.
    override val toastViewModel: MultiplexDrawerToastViewModel = vmdViewModelFactory.createMultiplexDrawerToastViewModel(
        closeAction = { toastError.value = MultiplexDrawerToastError.NONE },
        errorState = toastError,
        coroutineScope = coroutineScope
    )

    // Both flow properties are created lazily on first access and are seeded with the current
    // value of their StateFlow. The same instance backs the delegated property and its
    // propertyMapping entry.
    private val stateViewModelFlowProperty by lazy { emit(stateViewModelFor(dataState.value), this, coroutineScope) }
    private val presentedFlowProperty by lazy { emit(isDrawerPresented.value, this, coroutineScope) }
    override var stateViewModel: VMDStateViewModel<MultiplexDrawerViewModel.DataStateViewModel, MultiplexDrawerViewModel.DataStateViewModel, MultiplexDrawerViewModel.ErrorStateViewModel> by stateViewModelFlowProperty
    override var presented: Boolean by presentedFlowProperty
    // This adds the two flow properties to the inherited mapping under keys equal to their
    // property names.
    private val propertyMappingLazy: Lazy<Map<String, VMDFlowProperty<*>>> = lazy { super.propertyMapping.plus(Pair("stateViewModel", stateViewModelFlowProperty)).plus(Pair("presented", presentedFlowProperty)) }
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by propertyMappingLazy

    init {
        // Each dataState emission calls stateViewModelFor, which builds a new state view model
        // and, through the factory, new child view models.
        updateProperty(this::stateViewModel, dataState.map(::stateViewModelFor))
        updateProperty(this::presented, isDrawerPresented)
    }

    override fun showErrorToast(type: MultiplexDrawerToastError) {
        toastError.value = type
    }

    /** Channels known (also while refreshing or after a failed refresh) show; a first load shows placeholders. */
    private fun stateViewModelFor(
        state: DataState<List<MultiplexContentViewData>, Throwable>
    ): VMDStateViewModel<MultiplexDrawerViewModel.DataStateViewModel, MultiplexDrawerViewModel.DataStateViewModel, MultiplexDrawerViewModel.ErrorStateViewModel> {
        // A null value means no channels are known. In that case an error state shows the retry
        // view; any other state falls through to a fresh set of placeholders from
        // createDrawerStateViewModel.
        val channels = state.value
        return when {
            channels != null -> VMDStateViewModelImpl(
                success = vmdViewModelFactory.createMultiplexDrawerDataViewModel(
                    coroutineScope = coroutineScope,
                    viewData = channels,
                    selectedContentIds = selectedContentIds,
                    onChannelClicked = ::onChannelClicked
                ),
                coroutineScope = coroutineScope
            )
            // The retry button runs the retryButtonAction supplied by the owner.
            state.isError() -> VMDStateViewModelImpl(
                error = vmdViewModelFactory.createMultiplexDrawerErrorViewModel(coroutineScope, retryButtonAction),
                coroutineScope = coroutineScope
            )
            else -> createDrawerStateViewModel(vmdViewModelFactory, coroutineScope, selectedContentIds)
        }
    }

    // Membership is checked before the limit, so a channel that is already playing can always be
    // removed. For example, with a selection of [a, b] and a maximum of 2, a tap on a removes it,
    // and a tap on c shows VIDEO_LIMIT_REACH. With a maximum of 3, a tap on c adds it.
    private fun onChannelClicked(channel: MultiplexContentViewData) {
        val selection = currentSelection.value.orEmpty()
        when {
            channel.videoViewData.id in selection -> listener.remove(channel.videoViewData)
            selection.size >= maximumStreams.value -> showErrorToast(MultiplexDrawerToastError.VIDEO_LIMIT_REACH)
            else -> listener.add(channel.videoViewData)
        }
    }
}
