/*
 * Drives a fullscreen player error screen from a stream of player errors. Each error is turned
 * into a title, a description and an optional bracketed API code through the error use case. A
 * back button and a system-settings button call into a weakly held listener. The screen starts
 * hidden, and once onReady subscribes, each error stops playback and unhides it, though a
 * call-to-action step other than regular playback still keeps it hidden.
 */
package com.evtara.media.sdk.viewmodel.player.common.error

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.wrapInSquareBrackets
import com.evtara.media.sdk.model.domain.location.UserLocationAccessState
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.labelHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.player.common.MutableVideoPlayerFullscreenViewModel
import com.evtara.media.sdk.viewmodel.player.common.PlayerCallToActionProcessUseCase
import com.evtara.media.sdk.viewmodel.player.common.PlayerCallToActionStep
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class VideoPlayerFullscreenErrorViewModelImpl(
    i18N: I18N,
    private val cancellableManager: CancellableManager,
    listener: VideoPlayerFullscreenErrorListener,
    private val errorPublisher: Publisher<PlayerErrorUseCase.PlayerError>,
    private val errorUseCase: PlayerErrorUseCase,
    playerCallToActionProcessUseCase: PlayerCallToActionProcessUseCase
) : MutableVideoPlayerFullscreenViewModel(listener) {
    /**
     * Held through a weak reference, so listener calls are skipped once it has been cleared.
     */
    private var listener: VideoPlayerFullscreenErrorListener? by weakAtomicReference()
    /**
     * Starts true, so the screen stays hidden until onReady sees an error; nothing in this class
     * sets it back to true.
     */
    private val currentlyHiddenSubject = Publishers.behaviorSubject(true)

    init {
        // The delegate starts empty, so the constructor's listener must be stored here before any
        // action can reach it.
        this.listener = listener
    }

    override var titleLabel: LabelViewModel = label {
        text = errorPublisher.switchMap(errorUseCase::mapTitle)
    }

    override var descriptionLabel: LabelViewModel = label {
        text = errorPublisher.switchMap(errorUseCase::mapDescription)
    }

    /**
     * Yields an empty string when no API code exists, which hides the label.
     */
    override var errorCodeLabel: LabelViewModel = labelHiddenWhenEmpty(
        errorPublisher.map { error ->
            errorUseCase.generateApiErrorCode(error)?.wrapInSquareBrackets() ?: ""
        }
    )

    override var informationButton: ButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.OPEN_SYSTEM_SETTINGS_BUTTON))
        action = just(ViewModelAction {
            this@VideoPlayerFullscreenErrorViewModelImpl.listener?.openSystemPermissionSettings()
        })
        // A location error with a non-GRANTED state gives false || false, so the button shows; any
        // non-location error gives true and hides it.
        hidden = errorPublisher.map { error ->
            !errorUseCase.isUserLocationRelatedError(error) ||
                    error.userLocationAccessState == UserLocationAccessState.GRANTED
        }
    }

    override var actionButton: ButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.PLAYER_ERROR_BACK))
        action = just(ViewModelAction {
            this@VideoPlayerFullscreenErrorViewModelImpl.listener?.navigateBack()
        })
    }

    // Hidden until an error arrives, and whenever playback is not in the regular step
    override var hidden: Publisher<Boolean> = currentlyHiddenSubject.safeCombine(
        playerCallToActionProcessUseCase.getCurrentCallToActionStep()
    ).map { (hidden, step) ->
        hidden || step != PlayerCallToActionStep.REGULAR_PLAYBACK_STEP
    }

    fun isCurrentlyHidden(): Boolean {
        // Falls back to true if the subject holds no value.
        return currentlyHiddenSubject.value ?: true
    }

    override fun onReady() {
        // Tied to cancellableManager, so the subscription lives only as long as that manager is
        // not cancelled.
        errorPublisher.subscribe(cancellableManager) {
            // Playback is stopped through the listener before the error screen is revealed.
            listener?.stop()
            currentlyHiddenSubject.value = false
        }
    }
}
