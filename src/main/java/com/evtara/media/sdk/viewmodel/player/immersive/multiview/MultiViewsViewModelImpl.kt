/*
 * Builds the camera picker for a multi-view player. Each data emission of camera metadata becomes
 * a fresh list of item view models, and the first entry is treated as the main stream. The
 * selected camera is held in one behavior subject. Item taps write to it after a 600 ms debounce,
 * selectMainStream writes to it directly, and each item and public stream derives its state from
 * it. The title is hidden while the list holds at most one camera.
 */
package com.evtara.media.sdk.viewmodel.player.immersive.multiview

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.extensions.set
import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.player.ImmersivePlayerPropertiesUseCase
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MultiViewsViewModelImpl(
    private val cancellableManager: CancellableManager,
    private val environmentUseCase: EnvironmentUseCase,
    immersivePlayerPropertiesUseCase: ImmersivePlayerPropertiesUseCase,
    private val dateProvider: DateProvider,
    private val listPlayerData: Publisher<DataState<List<MultiViewVideoMetadata.CameraMetadata>, Throwable>>,
    private val controlsOverlayHidden: Publisher<Boolean>,
    private val playerAnalyticsUseCase: PlayerAnalyticsUseCase,
    private val i18N: I18N
) : MutableViewModel(), MultiViewsViewModel {

    /**
     * Read once at construction and passed unchanged to every item.
     */
    private val preventVideoCapture = environmentUseCase.currentEnvironment.preventVideoCapture
    /**
     * -1 means no camera chosen yet. The public streams filter it out, and no item index equals
     * it, so every item starts unselected.
     */
    private val selectedCameraIndexSubject = Publishers.behaviorSubject(-1)
    /**
     * Unix milliseconds of the last accepted tap selection, or null before the first one.
     */
    private val lastSelectionTime = AtomicReference<Long?>(null)
    /**
     * Registered with the view model's manager, so cancelling that manager also reaches the item
     * managers it creates.
     */
    private val itemsCancellableManagerProvider = CancellableManagerProvider().also { cancellableManager.add(it) }

    private object CameraIndexValidFilter : (Int) -> Boolean {
        override fun invoke(index: Int): Boolean = index != -1
    }

    /**
     * True only for index 0, the main stream.
     */
    private object MainStreamIndexMapper : (Int) -> Boolean {
        override fun invoke(index: Int): Boolean = index == 0
    }

    private object CameraSelectedFilter : (Int) -> Boolean {
        override fun invoke(index: Int): Boolean = index != -1
    }

    private object SingleCameraCheck : (List<MultiViewListItemViewModel>) -> Boolean {

        fun hasAtMostOneCamera(list: List<MultiViewListItemViewModel>) = list.size <= 1

        override fun invoke(cameras: List<MultiViewListItemViewModel>): Boolean = hasAtMostOneCamera(cameras)
    }

    override var hidden: Publisher<Boolean> = Publishers.behaviorSubject<Boolean>()

    override val selectedCameraIndex: Publisher<Int> = selectedCameraIndexSubject
        .filter(CameraIndexValidFilter)

    /**
     * Emits true when camera 0 is chosen and false for any other camera. It emits nothing before
     * the first selection.
     */
    override val mainStreamCameraSelected: Publisher<Boolean> = selectedCameraIndexSubject
        .filter(CameraSelectedFilter)
        .map(MainStreamIndexMapper)

    override val cameras: ListViewModel<MultiViewListItemViewModel> = list {
        // Non-data states are dropped. Each list first cancels the previous items' manager, so
        // only the latest items stay active. The stream starts with an empty list. For example,
        // three cameras yield the items "broadcast", "camera 2" and "camera 3".
        elements = listPlayerData
            .filterIsData()
            .map { playerDataState ->
                val itemsCancellableManager = itemsCancellableManagerProvider.cancelPreviousAndCreate()
                playerDataState.value.mapIndexed { index, playerData ->
                    val isMainStream = index == 0

                    createItemViewModel(
                        index,
                        isMainStream,
                        ImmersivePlayerData(
                            playerData.manifestUrl,
                            environmentUseCase.currentEnvironment.widevineLicenseServerBaseUrl,
                            isMainStream,
                            immersivePlayerPropertiesUseCase.buildSmallPlayerProperties(isMainStream)
                        ),
                        tapAction = just(ViewModelAction {
                            val lastTime = lastSelectionTime.value
                            val currentTime = dateProvider.nowLocal().utc.unixMillisLong

                            // Ignore taps that come less than 600 ms after the last selection
                            if (lastTime == null || (currentTime - lastTime >= 600)) {
                                // The time is recorded only when a tap is accepted, so the window
                                // runs from the last accepted selection. Taps at 1000, 1400 and
                                // 1700 ms accept the first and third: 400 ms is under the limit
                                // and 700 ms is not.
                                selectedCameraIndexSubject.value = index
                                lastSelectionTime.set(currentTime)
                            }
                        }),
                        itemsCancellableManager = itemsCancellableManager
                    ).also { it.onReady() }
                }
            }
            .startWith(emptyList())
            .shared()
    }

    override val title: MutableLabelViewModel = label {
        text = just(i18N.get(KWordTranslation.MULTIVIEW_SELECT_CAMERA))
        // True for the initial empty list and for single-camera lists, so the prompt shows only
        // when there is a choice to make.
        hidden = cameras.elements
            .map(SingleCameraCheck)
    }

    /**
     * The item's selected flag compares the shared subject with this index. Because only one index
     * matches at a time, selecting one camera deselects the others.
     */
    internal fun createItemViewModel(
        index: Int,
        isMainStream: Boolean,
        playerData: ImmersivePlayerData,
        tapAction: Publisher<ViewModelAction>,
        itemsCancellableManager: CancellableManager
    ): MultiViewListItemViewModel =
        MultiViewListItemViewModelImpl(
            i18N,
            playerData,
            cameraTitle(index, isMainStream),
            tapAction,
            this@MultiViewsViewModelImpl.selectedCameraIndexSubject.map { it == index },
            controlsOverlayHidden,
            4500L,
            800L,
            itemsCancellableManager,
            playerAnalyticsUseCase,
            preventVideoCapture,
            isMainStream
        )

    /**
     * Non-main cameras are numbered from one, so index 1 is passed as camera_number "2". Index 0
     * uses the broadcast title.
     */
    private fun cameraTitle(
        index: Int,
        isMainStream: Boolean
    ): String =
        if (isMainStream) {
            i18N.get(KWordTranslation.PLAYER_CAMERA_TITLE_BROADCAST)
        } else {
            i18N.t(
                KWordTranslation.PLAYER_CAMERA_TITLE,
                "camera_number" to (index + 1).toString()
            )
        }

    override fun selectMainStream() {
        // Bypasses the tap debounce and leaves lastSelectionTime unchanged, so a tap right after
        // this call is still accepted.
        selectedCameraIndexSubject.value = 0
    }

    companion object
}
