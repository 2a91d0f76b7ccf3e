/*
 * Base for TV view-model controllers that holds weak references to navigation and focus delegates,
 * counts presentations and cancels its subscriptions when cleared. onPresented feeds the counter
 * read by isFirstPresentation, so overrides must call super.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ViewModel

import kotlinx.atomicfu.atomic

@JasperInternalAPI
public abstract class JasperBaseViewModelController<ND : JasperNavigationDelegate, VM : ViewModel>: JasperViewModelController() {

    /**
     * Weakly held, so reads return null once the delegate is gone.
     */
    open var navigationDelegate: ND? by weakAtomicReference<ND>()

    public open var focusDelegate: JasperFocusDelegate? by weakAtomicReference<JasperFocusDelegate>()

    public abstract val viewModel: VM

    private val presentationCount = atomic(0)
    private fun incrementPresentationCount() {
        presentationCount.value = presentationCount.value + 1
    }

    protected fun isFirstPresentation(): Boolean {
        // Also true before any onPresented call, when the count is 0.
        return presentationCount.value <= 1
    }

    public open fun onPresented() {
        incrementPresentationCount()
    }

    public open fun onHidden() {
        // Do nothing
    }

    public val cancellableManager: CancellableManager = CancellableManager()

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared, ending every subscription registered here.
        cancellableManager.cancel()
    }
}
