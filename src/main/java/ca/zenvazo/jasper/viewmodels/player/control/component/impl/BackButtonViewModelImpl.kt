/*
 * Builds the back button's view model from fixed publishers plus one visibility rule. The image,
 * label and tap action never change, and taps go to the action delegate's onTapBackButton.
 * Visibility is decided once from the player configuration at construction, and accessibility is
 * derived from that visibility.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class BackButtonViewModelImpl(
    i18n: I18N,
    configuration: JasperConfigurationProvider,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(
            StateSelector(
                default = JasperImageResource.BACK_BUTTON,
                highlighted = JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            )
        )
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            actionDelegate.onTapBackButton()
        }
    )
    /**
     * The back-arrow setting is read only here, so a later configuration change does not show or
     * hide the button. When the setting is disabled the button stays hidden even with scrubbing
     * false; otherwise it mirrors the scrubbing flag.
     */
    override var hidden: Publisher<Boolean> = if (configuration.playerConfiguration.isBackArrowEnabled().not()) just(true) else hideControlsWhileScrubbing
    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
    /**
     * Declared after hidden so the already assigned publisher is passed in.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)
}
