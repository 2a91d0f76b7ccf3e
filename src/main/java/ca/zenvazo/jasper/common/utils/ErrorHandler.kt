/*
 * Routes player errors either to silent handling or into the playerError subject that publishes
 * them. handleErrorSilently tries the platform error use case first and then
 * MediaCodecErrorHandler. It publishes the error only if neither claims it. Errors handed to the
 * use case are published later, and only if it reports them as unhandled or the check fails.
 */
package ca.zenvazo.jasper.common.utils

import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.usecase.JasperPlatformErrorUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class ErrorHandler(
    private val platformErrorUseCase: JasperPlatformErrorUseCase,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler,
    private val cancellableManager: CancellableManager
) {
    private val playerErrorSubject = Publishers.behaviorSubject<JasperOptional<JasperPlatformPlayerError>>()
    val playerError: BehaviorSubject<JasperOptional<JasperPlatformPlayerError>> get() = playerErrorSubject

    private fun handleErrorAsync(error: JasperPlatformPlayerError) {
        // The check is bound to cancellableManager, and a failed check is treated like an
        // unhandled result.
        Promise.from(platformErrorUseCase.errorHandledSilently(error), cancellableManager)
            .onSuccess { errorHandledSilently ->
                if (!errorHandledSilently) setError(error)
            }.onError {
                setError(error)
            }
    }

    /**
     * A null error skips both handlers and goes straight to setError.
     */
    fun handleErrorSilently(error: JasperPlatformPlayerError?) {
        when {
            (error != null && platformErrorUseCase.canHandleErrorSilently(error)) -> {
                handleErrorAsync(error)
            }

            (error != null && mediaCodecErrorHandler.canHandleError(error)) -> {
                mediaCodecErrorHandler.handleError(error)
            }

            else -> {
                setError(error)
            }
        }
    }

    fun setError(error: JasperPlatformPlayerError?) {
        playerErrorSubject.value = JasperOptional(error)
    }
}
