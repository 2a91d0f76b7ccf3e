/*
 * Blocks picture-in-picture playback when an ad rule forbids it for the current content, by
 * publishing an error on the shared player error subject. Once PiP ends or the rule stops
 * applying, it reloads playback and shows a toast. startMonitoring combines the PiP-active flag
 * with content metadata. While PiP is active and the rule applies, the error is published once;
 * any other emission goes down the clearing path. The atomic currentError records the error this
 * monitor set, so the reload and toast happen only if that type is still the player's error.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.model.shouldPreventPictureInPicturePlaybackBecauseOfAdRule
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.toast.ToastUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher
import kotlin.time.Duration.Companion.seconds

internal class FailSafePictureInPictureActivityMonitor(
    private val i18N: I18N,
    private val jasperPlayerError: BehaviorSubject<JasperPlayerError>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val configuration: JasperConfigurationProvider?,
    private val contentMetadata: Publisher<JasperContentMetadata>,
    private val reloadWithContext: (JasperPlaybackSessionContext) -> Unit,
    private val toastUseCase: ToastUseCase
) {
    /**
     * Non-null only between showErrorIfNone publishing an error and
     * reloadAndShowToastIfErrorCurrent clearing it.
     */
    private val currentError = atomic<JasperPlayerError?>(null)

    /**
     * If previous playback was blocked due to the PiP rule
     * reset the error and reload the content to resume playback
     * Display toast to inform the user that picture in picture is not supported
     */
    private fun reloadAndShowToastIfErrorCurrent() {
        // Nothing happens when this monitor holds no error, so repeated emissions with PiP
        // inactive do not reload or toast again.
        getCurrentError()?.let {
            setCurrentError(null)
            // The player error may have been replaced since this error was set
            if (it.type == jasperPlayerError.value?.type) {
                reloadWithContext(
                    JasperPlaybackSessionContext(
                        JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR
                    )
                )
                // The toast hides itself after 5 seconds and is shown only together with the
                // reload, not when the player error type has since changed.
                toastUseCase.displayToast(
                    JasperToast.Value(
                        message = i18N[JasperKWordTranslation.PICTURE_IN_PICTURE_NOT_SUPPORTED],
                        autoHide = JasperToastAutoHide.Enabled(delay = 5.seconds),
                        position = JasperToastPosition.TOP,
                        textAlignment = JasperToastTextAlignment.CENTERED,
                        backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT
                    )
                )
            }
        }
    }

    private fun getCurrentError() = currentError.value

    private fun setCurrentError(error: JasperPlayerError?) {
        currentError.value = error
    }

    private fun showErrorIfNone(error: JasperPlayerError) {
        // Only this monitor's own error is consulted, so a player error set elsewhere is
        // overwritten by this one.
        if (getCurrentError() == null) {
            setCurrentError(error)
            jasperPlayerError.value = error
        }
    }

    fun startMonitoring(
        cancellableManager: CancellableManager
    ) {
        // The ad rule is evaluated only when PiP is active, because && short-circuits. Example:
        // PiP turns on for restricted content and the error is published; PiP turns off and the
        // error is cleared, followed by a reload and a toast.
        isPictureInPictureActive.safeCombine(contentMetadata)
            .subscribe(cancellableManager) { (isActive, contentMetadata) ->
                if (isActive && contentMetadata.shouldPreventPictureInPicturePlaybackBecauseOfAdRule(
                        configuration
                    )
                ) {
                    showErrorIfNone(
                        JasperPlayerError(
                            JasperPlayerErrorType.PICTURE_IN_PICTURE_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE
                        )
                    )
                } else {
                    reloadAndShowToastIfErrorCurrent()
                }
            }
    }
}
