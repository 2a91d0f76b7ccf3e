/*
 * Drives a player error overlay from two behavior subjects, one holding the current error and one
 * holding a hidden flag. show stores an error and unhides the overlay; hide clears both, and the
 * close button calls hide. The labels take their text from the error subject and fall back to an
 * empty string when no error is set. The learn-more button opens a configured network performance
 * URL through a weakly held listener.
 */
package com.evtara.media.sdk.viewmodel.player.common.retryable

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.wrapInSquareBrackets
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.player.common.PlayerCallToActionProcessUseCase
import com.evtara.media.sdk.viewmodel.player.common.PlayerCallToActionStep
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class VideoPlayerRetryableErrorViewModelImpl(
    i18N: I18N,
    private val errorUseCase: PlayerErrorUseCase,
    listener: VideoPlayerRetryableErrorListener,
    private val configurationUseCase: ConfigurationUseCase,
    playerCallToActionProcessUseCase: PlayerCallToActionProcessUseCase
) : MutableViewModel(), VideoPlayerRetryableErrorViewModel {

    /**
     * Held weakly, so this view model does not keep its host alive; once the reference is gone,
     * the learn-more tap calls nothing.
     */
    var listener by weakAtomicReference<VideoPlayerRetryableErrorListener?>()
        private set

    /**
     * Holds true for hidden and starts true, so the overlay stays hidden until show runs.
     */
    private val visibilitySubject = Publishers.behaviorSubject(true)
    /**
     * Null stands for no error, and hide sets it back to null.
     */
    private val errorSubject = Publishers.behaviorSubject<PlayerErrorUseCase.PlayerError?>()

    // Hidden while no error is shown or while a call-to-action step other than regular playback is active
    override var hidden: Publisher<Boolean> = visibilitySubject.safeCombine(playerCallToActionProcessUseCase.getCurrentCallToActionStep())
        .map { (visibility, currentStep) ->
            visibility || currentStep != PlayerCallToActionStep.REGULAR_PLAYBACK_STEP
        }

    override val titleLabel: MutableLabelViewModel = label {
        // switchMap drops the previous error's title stream when a new error arrives, so only the
        // latest error's text is shown.
        text = errorSubject.switchMap { error ->
            error?.let { errorUseCase.mapTitle(it) } ?: just("")
        }
    }

    override val descriptionLabel: MutableLabelViewModel = label {
        text = errorSubject.switchMap { error ->
            error?.let { errorUseCase.mapDescription(it) } ?: just("")
        }
    }

    override val errorCodeLabel: MutableLabelViewModel = label {
        // The code is computed directly rather than as a stream; when generateApiErrorCode returns
        // null, the label is empty.
        text = errorSubject.map { error ->
            error?.let { errorUseCase.generateApiErrorCode(it)?.wrapInSquareBrackets() } ?: ""
        }
    }

    override val learnMoreButton: ButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.LEARN_MORE))
        // A new action is built for each configuration emission; if any step in the chain to
        // networkPerformanceUrl is null, tapping does nothing.
        action = configurationUseCase.configuration.map { configuration ->
            ViewModelAction {
                configuration.immersiveFeatures?.informationLinks?.networkPerformanceUrl?.let { url ->
                    this@VideoPlayerRetryableErrorViewModelImpl.listener?.navigateToWebPage(url, title = i18N.get(KWordTranslation.LEARN_MORE))
                }
            }
        }
    }

    override val closeButton: MutableButtonViewModel = button {
        imageResource = just(StateSelector(ZenvaZoImageResources.CLOSE_WHITE))
        action = just(
            ViewModelAction {
                hide()
            }
        )
    }

    init {
        this.listener = listener
    }

    /**
     * Clears the error along with raising the flag, so the labels are empty the next time the
     * overlay appears.
     */
    fun hide() {
        errorSubject.value = null
        visibilitySubject.value = true
    }

    /**
     * Falls back to true when the subject holds no value, which matches the hidden default.
     */
    fun isCurrentlyHidden(): Boolean = visibilitySubject.value ?: true

    /**
     * Sets the error before unhiding so the labels already have their text; a call-to-action step
     * other than regular playback still keeps the overlay hidden.
     */
    fun show(playerError: PlayerErrorUseCase.PlayerError) {
        errorSubject.value = playerError
        visibilitySubject.value = false
    }
}
