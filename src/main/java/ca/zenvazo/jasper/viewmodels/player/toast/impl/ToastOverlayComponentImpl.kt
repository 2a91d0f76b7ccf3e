/*
 * Connects the toast use case to the player overlay. It builds the toast view model and works out
 * when the overlay must be hidden. On first presentation it subscribes to four streams under the
 * given CancellableManager. Toast changes call the overlay actions to show or hide the toast.
 * Picture-in-picture, AirPlay and some player states clear the current toast through the use case,
 * and the close button's action uses the same clearToast path.
 */
package ca.zenvazo.jasper.viewmodels.player.toast.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayComponent

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

internal class ToastOverlayComponentImpl(
    i18n: I18N,
    private val toastUseCase: ToastUseCase,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val isAirplayStreaming: Publisher<Boolean>,
    private val playerState: Publisher<JasperPlayerState>,
    private val overlayActions: JasperOverlayActions
) : JasperToastOverlayComponent {

    /**
     * Combines the latest toast, picture-in-picture flag, AirPlay flag and player state into one
     * list. The casts below read that list by position, so they must follow this combine order.
     */
    private val isHidden = toastUseCase.currentToast.safeCombine(isPictureInPictureActive, isAirplayStreaming, playerState).map { toastList ->
        val toast = toastList.component1() as JasperToast
        val pictureInPictureActive = toastList.component2() as Boolean
        val isAirplayStreaming = toastList.component3() as Boolean
        val jasperPlayerState = toastList.component4() as JasperPlayerState
        // The overlay is hidden when there is no toast or any condition blocks it. For example, a
        // Value toast with picture-in-picture and AirPlay off, but with the state PAUSED_AD, gives
        // true.
        toast is JasperToast.None ||
            pictureInPictureActive ||
            isAirplayStreaming ||
            listOf(JasperPlayerState.PLAYING_AD, JasperPlayerState.PAUSED_AD).contains(jasperPlayerState)
    }

    /**
     * Only Value toasts reach the view model, so a None keeps its fields at the last toast, and
     * the hidden stream covers that case.
     */
    override val viewModel = ToastOverlayViewModelImpl(
        i18n,
        toastUseCase.currentToast.filter { it is JasperToast.Value }.map { it as JasperToast.Value },
        ::clearToast
    ).also {
        it.hidden = isHidden
    }

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        cancellableManager.observeCurrentToast()
        cancellableManager.observePlayerState()
        cancellableManager.observePictureInPicture()
        cancellableManager.observeAirplayStreaming()
    }

    private fun CancellableManager.observePlayerState() = playerState.subscribe(this) { state ->
        if (state in listOf(
                JasperPlayerState.ERROR,
                JasperPlayerState.ENDED,
                JasperPlayerState.SWITCHING_CONTENT,
                JasperPlayerState.DESTROYED,
                JasperPlayerState.NOT_SET,
                JasperPlayerState.IDLE
            )
        ) {
            clearToast()
        }
    }

    private fun CancellableManager.observePictureInPicture() = isPictureInPictureActive.subscribe(this) { isActive ->
        if (isActive) {
            clearToast()
        }
    }

    private fun CancellableManager.observeAirplayStreaming() = isAirplayStreaming.subscribe(this) { isAirplayStreaming ->
        if (isAirplayStreaming) {
            clearToast()
        }
    }

    private fun CancellableManager.observeCurrentToast() =
        toastUseCase.currentToast.skip(1).subscribe(this) { currentToast ->
            when (currentToast) {
                is JasperToast.None -> overlayActions.hideToast()
                else -> overlayActions.showToast()
            }
        }

    private fun clearToast() = toastUseCase.clearToast()
}
