/*
 * Shows and hides toasts by writing to the repository's shared toast subject. Displaying a toast
 * reads the current one through a promise, resets any showing toast to None, stores the new value
 * and starts a timer if its auto-hide is enabled. When that timer yields true, the current toast
 * is read again and cleared on the UI thread only if the same instance is still shown, so an old
 * timer cannot hide a newer toast.
 */
package ca.zenvazo.jasper.toast.impl

import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.ToastRepository
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class ToastUseCaseImpl(private val toastRepository: ToastRepository) : ToastUseCase {
    private val currentToastPublisher = toastRepository.currentToast

    override fun clearToast() {
        UIThreadDispatchQueue().dispatch {
            toastRepository.setCurrentToast(JasperToast.None)
        }
    }

    override fun displayToast(toast: JasperToast) {
        Promise
            .from(currentToast)
            .onSuccess { currentToast ->
                if (currentToast !is JasperToast.None) {
                    // Observers receive None before the new value, so the previous toast is
                    // dismissed first.
                    toastRepository.setCurrentToast(JasperToast.None)
                }

                if (toast is JasperToast.Value) {
                    toastRepository.setCurrentToast(toast)
                    scheduleAutoHide(toast)
                }
            }
    }

    private fun scheduleAutoHide(toast: JasperToast.Value) {
        val autoHide = toast.autoHide
        if (autoHide is JasperToastAutoHide.Enabled) {
            Promise
                .from(
                    SingleTimerPublisher(autoHide.autoHideDelay)
                        .filter { it }
                ).onSuccess {
                    scheduleClearIfCurrent(toast)
                }
        }
    }

    private fun scheduleClearIfCurrent(toast: JasperToast) {
        Promise
            .from(currentToast)
            .onSuccess { currentToast ->
                if (currentToast === toast) {
                    clearToast()
                }
            }
    }

    override val currentToast: Publisher<JasperToast>
        get() = currentToastPublisher
}
