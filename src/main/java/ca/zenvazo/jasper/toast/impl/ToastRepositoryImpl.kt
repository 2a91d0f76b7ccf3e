/*
 * Holds the currently shown toast in a behavior subject that starts at JasperToast.None, so every
 * subscriber first receives the latest toast.
 */
package ca.zenvazo.jasper.toast.impl

import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.ToastRepository
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

internal class ToastRepositoryImpl : ToastRepository {
    private val currentToastSubject = Publishers.behaviorSubject<JasperToast>(JasperToast.None)

    override val currentToast: BehaviorSubject<JasperToast>
        get() = currentToastSubject

    override fun setCurrentToast(toast: JasperToast) {
        // Writes through the public property, which returns the same subject.
        currentToast.value = toast
    }
}
