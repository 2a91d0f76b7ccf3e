/*
 * Connects the cast remote screen to navigation. It builds the remote view model and makes itself
 * that model's delegate. Close and panel requests go to the optional navigation delegate, and
 * nothing happens while that delegate is null. Orientation flows one way, from updateOrientation
 * into a subject the view model reads. After the first presentation, it watches the use case's
 * disconnection stream and closes the screen when that stream reports true.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
class JasperCastRemoteViewModelController(
    dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider,
    platformInformation: JasperPlatformInformation
) : JasperBaseViewModelController<JasperCastRemoteNavigationDelegate, JasperCastRemoteViewModel>(),
        BaseCastViewModelImpl.Delegate,
        JasperControlActionDelegate {

    /**
     * Holds the latest landscape flag passed to updateOrientation and replays it to the view
     * model's subscribers.
     */
    private val orientation: BehaviorSubject<Boolean> = Publishers.behaviorSubject()
    override val viewModel: JasperCastRemoteViewModel = CastRemoteViewModelImpl(
        dynamicI18N,
        castRemoteUseCase,
        configurationUseCase,
        orientation,
        brandImageFlowProvider,
        platformInformation
    ).apply {
        // Registering this controller as the delegate lets the view model call back into the close
        // and panel methods below.
        delegate = this@JasperCastRemoteViewModelController
    }

    override fun close() {
        navigationDelegate?.close()
    }

    override fun onPresented() {
        super.onPresented()
        // Guarding on the first presentation keeps later presentations from adding another
        // disconnection subscription. The subscription made here is tied to cancellableManager.
        if (isFirstPresentation()) {
            // Leave the remote as soon as the cast device disconnects
            castRemoteUseCase
                    .isDeviceDisconnected
                    .filter { it }
                    .subscribe(cancellableManager
                    ) {
                        close()
                    }
        }
    }

    fun updateOrientation(isLandscape: Boolean) {
        orientation.setValue(isLandscape)
    }

    override fun openLanguagePanel() {
        navigationDelegate?.openLanguagePanel()
    }

    override fun openInfoPanel() {
        navigationDelegate?.openInfoPanel()
    }

    override fun openContentSwitcher() {
        navigationDelegate?.openContentSwitcher()
    }
}
