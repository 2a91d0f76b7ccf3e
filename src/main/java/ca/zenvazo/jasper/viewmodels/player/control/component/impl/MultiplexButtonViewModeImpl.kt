package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isMultiplexButtonEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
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
class MultiplexButtonViewModeImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(
            JasperImageResource.MULTIPLEX_BUTTON,
            JasperImageResource.MULTIPLEX_BUTTON_HIGHLIGHTED
        )
    )

    override var action: Publisher<ViewModelAction> = just(ViewModelAction { handleMultiplexTap(actionDelegate, it) })
    override var accessibilityLabel: Publisher<String> = just(
        i18n.get(
            JasperKWordTranslation.ACCESSIBILITY_MULTIPLEX_BUTTON
        )
    )
    /**
     * When the multiplex button is disabled in the player configuration, it stays hidden for good
     * and scrubbing is ignored. The configuration is read once, at construction.
     */
    override var hidden: Publisher<Boolean> = if (korePlayerProperties.configuration.playerConfiguration.isMultiplexButtonEnabled.not()) {
        just(true)
    } else {
        hideControlsWhileScrubbing
    }

    /**
     * Kotlin runs property initializers in declaration order, so this has to stay below hidden or
     * it would read an uninitialized value.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(
        controlsShouldBeAccessible = shouldBeAccessible,
        hidden = hidden
    )

    /**
     * The action argument is unused. Every tap goes straight to the delegate.
     */
    private fun handleMultiplexTap(actionDelegate: JasperControlActionDelegate, it: Any?) {
        actionDelegate.onTapMultiplexButton()
    }
}
