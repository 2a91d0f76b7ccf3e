/*
 * Manages which cast panel (content switcher, info or language) is shown over the cast overlay and
 * publishes it as a stream of view models. A behavior subject holds the presented panel; it starts
 * at a hidden placeholder and is reset to that placeholder on every close. Each open method
 * toggles its panel. If a panel of that type is already presented, the method hides it and clears
 * the controller. Otherwise it creates a controller from the factory, publishes that controller's
 * view model and attaches a navigation delegate whose close resets the subject.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.viewmodels.JasperViewModelControllerFactory
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.cast.BaseCastViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModel
import ca.zenvazo.jasper.viewmodels.cast.impl.JasperCastContentSwitcherNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.CastViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperCastOverlayComponent
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class CastOverlayComponentImpl(
    castViewModelFactory: CastViewModelFactory,
    private val viewModelControllerFactory: JasperViewModelControllerFactory,
    handleNavigationToSubscription: (contentId: String) -> Unit,
) : JasperCastOverlayComponent, BaseCastViewModelImpl.Delegate {

    /**
     * Holds the controller of the last panel opened by the open methods; toggling a panel off sets
     * it to null.
     */
    private var currentController: JasperBaseViewModelController<*, *>? = null

    // Presented when no panel is open
    private val hiddenViewModel = MutableViewModel().apply {
        hidden = true.just()
    }

    /**
     * A behavior subject hands its current value to new subscribers, so presentedPanel always
     * starts with a view model, the hidden one at first.
     */
    private val presentedPanelSubject: BehaviorSubject<ViewModel> = Publishers.behaviorSubject(hiddenViewModel)
    override fun close() {
        presentedPanelSubject.value = hiddenViewModel
    }

    override fun closeOpenedPanel() {
        presentedPanelSubject.value = hiddenViewModel
    }

    /**
     * This passes this out during construction. presentedPanelSubject and hiddenViewModel are
     * already initialized because they are declared above, but the navigation delegates declared
     * below are not yet set at this point.
     */
    override val viewModel: JasperCastOverlayViewModel = castViewModelFactory.createCastOverlayViewModel(this)

    override val presentedPanel: Publisher<ViewModel> = presentedPanelSubject

    /**
     * Its close hides whatever panel is shown, and subscription navigation is forwarded unchanged
     * to the constructor callback.
     */
    private val contentSwitcherNavigationDelegate = object : JasperCastContentSwitcherNavigationDelegate {
        override fun close() {
            presentedPanelSubject.value = hiddenViewModel
        }

        override fun handleNavigationToSubscription(contentId: String) {
            handleNavigationToSubscription.invoke(contentId)
        }
    }

    private val infoNavigationDelegate = object : JasperCastInfoNavigationDelegate {
        override fun close() {
            presentedPanelSubject.value = hiddenViewModel
        }
    }

    private val languageNavigationDelegate = object : JasperCastLanguageNavigationDelegate {
        override fun close() {
            presentedPanelSubject.value = hiddenViewModel
        }
    }

    override fun openContentSwitcher() {
        // The type of the current view model picks the branch. For example, if the switcher is
        // shown, this call hides it and clears the controller; if the info panel is shown, a new
        // switcher replaces it directly without passing through hidden.
        currentController = when (presentedPanelSubject.value) {
            is JasperContentSwitcherOverlayViewModel -> {
                presentedPanelSubject.value = hiddenViewModel
                null
            }
            else -> {
                viewModelControllerFactory.createCastContentSwitcher().also {
                    // The view model is published first and the delegate attached second, so
                    // subscribers may see the panel before its close handling is wired.
                    presentedPanelSubject.value = it.viewModel
                    it.navigationDelegate = contentSwitcherNavigationDelegate
                }
            }
        }
    }

    override fun openInfoPanel() {
        // Same toggle as openContentSwitcher, keyed on the info overlay view model type.
        currentController = when (presentedPanelSubject.value) {
            is JasperInfoOverlayViewModel -> {
                presentedPanelSubject.value = hiddenViewModel
                null
            }
            else -> {
                viewModelControllerFactory.createCastInfoPanel().also {
                    presentedPanelSubject.value = it.viewModel
                    it.navigationDelegate = infoNavigationDelegate
                }
            }
        }
    }

    override fun openLanguagePanel() {
        // Same toggle again, keyed on the language overlay view model type.
        currentController = when (presentedPanelSubject.value) {
            is JasperLanguageOverlayViewModel -> {
                presentedPanelSubject.value = hiddenViewModel
                null
            }
            else -> {
                viewModelControllerFactory.createCastLanguagePanel().also {
                    presentedPanelSubject.value = it.viewModel
                    it.navigationDelegate = languageNavigationDelegate
                }
            }
        }
    }
}
