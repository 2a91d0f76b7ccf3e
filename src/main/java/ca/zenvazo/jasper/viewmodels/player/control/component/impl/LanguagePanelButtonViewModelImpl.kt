package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isStylable
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class LanguagePanelButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlActionDelegate,
    hasMultipleLanguages: Publisher<Boolean>
) : MutablePanelButtonViewModel("languageButton") {
    /**
     * Two images, the plain one and the highlighted one, selected by button state.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(
            JasperImageResource.LANGUAGE_BUTTON,
            JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED
        )
    )

    override var action = just(ViewModelAction { actionDelegate.onTapLanguageButton() })

    /**
     * Always hidden while scrubbing or floating. Otherwise shown only when there are several
     * languages or the configured closed captions are stylable, so one language with non-stylable
     * captions hides it.
     */
    override var hidden =
        hideControlsWhileScrubbing.safeCombine(hasMultipleLanguages, korePlayerProperties.isFloating)
            .map { (scrubbing, hasMultipleLanguages, isFloating) ->
                if (scrubbing || isFloating || (!hasMultipleLanguages && !korePlayerProperties.configuration.playerConfiguration?.closedCaptions.isStylable())) {
                    true
                } else false
            }

    override var accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_LANGUAGE_BUTTON))
    /**
     * Reports expanded only while the language panel is the open one.
     */
    override var accessibilityExpanded = currentlyOpenedPanel.map { it == JasperPanel.LANGUAGE }
    /**
     * Built from the same hidden stream, so it follows the hiding rules above.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)
}
