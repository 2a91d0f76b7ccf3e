/*
 * Android ViewModel base that owns a screen's view model, a navigation delegate and a
 * CancellableManager that is cancelled in onCleared. Construction can report a page view. The
 * dialog and message helpers forward to the delegate and do nothing when none is attached.
 */
package com.evtara.media.um.viewmodel.common

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.dialog.DialogInput
import com.evtara.media.um.dialog.DialogViewData
import com.evtara.media.um.dialog.UmDialogButton
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class UmBaseViewModelController<NavigationDelegate: UmBaseNavigationDelegate, VM: ViewModel>(
    private val analyticsTracker: UmAnalyticsTracker? = null,
    referringPage: String? = null,
    val pageSection: String? = null,
    pageTitleParts: Array<String> = emptyArray(),
    trackPageView: Boolean = true
) : androidx.lifecycle.ViewModel() {
    /**
     * Stored through weakAtomicReference, and every use below goes through ?., so calls made while
     * it is null are skipped.
     */
    var navigationDelegate: NavigationDelegate? by weakAtomicReference<NavigationDelegate>()

    abstract val viewModel: VM

    /**
     * Does nothing by default, and subclasses override it to handle an action id with its extra
     * values.
     */
    open fun handleDialogAction(actionId: String?, extra: Map<String, *> = emptyMap<String, Any>()) {}

    open val navigationBarViewModel: UmNavigationBarViewModel = MutableNavigationBarViewModel()

    val cancellableManager = CancellableManager()

    override fun onCleared() {
        super.onCleared()
        // Cancels everything registered on the manager once Android clears this ViewModel.
        cancellableManager.cancel()
    }

    init {

        // Runs once per construction. A null tracker skips tracking even when trackPageView is
        // true, and a null pageSection is sent as an empty string.
        if (trackPageView) {
            analyticsTracker?.trackPageView(
                pageSection = pageSection ?: "",
                pageTitleParts = pageTitleParts.toList(),
                referringPage = referringPage
            )
        }
    }

    fun showDialog(title: String, message: String, buttons: Array<UmDialogButton>, input: DialogInput? = null) {
        navigationDelegate?.showDialog(
            DialogViewData(title, message, buttons.toList(), input).toJson()
        )
    }

    fun showMessage(message: String) {
        navigationDelegate?.showMessage(message)
    }

    protected fun trackEvent(eventName: String) {
        // Uses the same empty-string fallback for a null pageSection as the page view does.
        analyticsTracker?.trackEvent(pageSection ?: "", eventName)
    }
}
