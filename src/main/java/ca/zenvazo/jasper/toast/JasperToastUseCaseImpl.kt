/*
 * Holds a single current toast in the repository and exposes it as a publisher. Displaying a toast
 * first clears whatever is shown, then stores the new value on the UI thread. When auto-hide is
 * enabled it also starts a one-shot timer that later clears the toast, but only if it is still
 * current.
 */
package ca.zenvazo.jasper.toast

import ca.zenvazo.jasper.utils.SingleTimerPublisher
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class JasperToastUseCaseImpl(
    private val toastRepository: JasperToastRepository
) : JasperToastUseCase {

    override val currentToast: Publisher<JasperToast> = toastRepository.currentToast

    override fun displayToast(toast: JasperToast) {
        Promise.from(currentToast).onSuccess { currentToast ->
            if (currentToast !is JasperToast.None) {
                clearToast()
            }

            // Passing None only clears; nothing is stored or timed.
            if (toast is JasperToast.Value) {
                UIThreadDispatchQueue().dispatch {
                    toastRepository.setCurrentToast(toast)
                    toast.scheduleAutoHide()
                }
            }
        }
    }

    override fun clearToast() {
        UIThreadDispatchQueue().dispatch {
            toastRepository.setCurrentToast(JasperToast.None)
        }
    }

    private fun JasperToast.Value.scheduleAutoHide() {
        if (autoHide is JasperToastAutoHide.Enabled) {
            val singleTimerPublisher = SingleTimerPublisher(
                autoHide.autoHideDelay
            )

            // Only a true timer emission resolves the promise and triggers the clear.
            singleTimerPublisher.filter { timer -> timer }.apply {
                Promise.from(this).onSuccess { clearIfCurrent(this@scheduleAutoHide) }
            }
        }
    }

    private fun clearIfCurrent(toast: JasperToast) {
        Promise.from(currentToast).onSuccess { currentToast ->
            if (currentToast === toast) {
                clearToast()
            }
        }
    }
}
