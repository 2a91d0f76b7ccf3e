/*
 * Base Android ViewModel for screen controllers, holding a navigation delegate, theme state,
 * analytics context and the visibility lifecycle. onVisible marks the screen visible and passes a
 * cancellable manager that lasts until onHidden, which marks it hidden and swaps in a fresh
 * manager. onCleared ends the controller-wide cancellable manager and coroutine scope. Dialogs and
 * messages are forwarded to the delegate when one is set.
 */
package com.evtara.media.sdk.viewmodel.common

import androidx.lifecycle.ViewModel
import com.evtara.media.sdk.bootstrap.MutableThemeProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogInput
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Instrumented
abstract class BaseSharedViewModelController<NavigationDelegate : BaseNavigationDelegate> : ViewModel(),
    MutableThemeProvider {

    private val navigationDelegateRef = weakAtomicReference<NavigationDelegate>()
    /**
     * Renames the generated property setter on the JVM so it does not clash with the explicit
     * setNavigationDelegate function, which has the same signature.
     */
    @set:JvmName("assignNavigationDelegate")
    var navigationDelegate by navigationDelegateRef

    fun setNavigationDelegate(delegate: NavigationDelegate?) {
        navigationDelegate = delegate
    }

    protected val cancellableManager = CancellableManager()
    protected val coroutineScope = MainScope()

    /**
     * Starts as false and is the flow that isDark hands to observers.
     */
    private val dark = MutableStateFlow(false)
    override fun isDark() = dark
    override fun setDark(darkMode: Boolean) {
        super.setDark(darkMode)
    }

    val analyticsContextPublisher: MutablePublisher<AnalyticsContext> = Publishers.behaviorSubject()

    private val cancellableManagerProvider = CancellableManagerProvider()
    /**
     * Holds the manager handed to onVisible; one is created up front and it is replaced on every
     * onHidden.
     */
    private val cancellableManagerRef = AtomicReference(cancellableManagerProvider.cancelPreviousAndCreate())

    // Cancellable manager that lives while the view is visible
    private val visibleCancellableManager: CancellableManager
        get() = cancellableManagerRef.value

    private val visiblePublisher: MutablePublisher<Boolean> = Publishers.behaviorSubject(false)
    val isVisible
        get() = visiblePublisher

    protected open fun onVisible(cancellableManager: CancellableManager) {
        visiblePublisher.value = true
    }

    fun onVisible() {
        onVisible(visibleCancellableManager)
    }

    open fun onReady() {
        // To be implemented in child classes if needed
    }

    open fun onHidden() {
        visiblePublisher.value = false

        // Compare-and-set: the current manager is read first, the provider then cancels it and
        // creates a new one, and the swap throws if the reference no longer holds the manager that
        // was read.
        cancellableManagerRef.setOrThrow(
            visibleCancellableManager,
            cancellableManagerProvider.cancelPreviousAndCreate()
        )
    }

    override fun defaultLogoType(): Flow<LogoType> {
        return super.defaultLogoType()
    }

    open fun handleDialogAction(actionId: String?, extra: Map<String, Any?> = emptyMap()) {
        // To be implemented in child classes if needed
    }

    fun showDialog(
        title: String,
        message: String,
        buttons: Array<DialogButton>,
        input: DialogInput? = null
    ) {
        val viewData = DialogViewData(title, message, buttons.toList(), input)
        // The dialog is sent as JSON, and nothing is shown if no delegate is set.
        navigationDelegate?.showDialog(viewData.toJson())
    }

    override fun onCleared() {
        super.onCleared()
        cancellableManager.cancel()
        // MainScope carries a SupervisorJob, so this cancel succeeds and stops every coroutine
        // launched in coroutineScope.
        coroutineScope.cancel()
    }

    fun showMessage(message: String) {
        navigationDelegate?.showMessage(message)
    }
}
