package ca.zenvazo.jasper.viewmodels.player.control.component.impl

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
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class SettingsPanelButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlActionDelegate,
    isSettingsMenuEmpty: Publisher<Boolean>
) : MutablePanelButtonViewModel("settingsButton") {
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = StateSelector(JasperImageResource.SETTINGS_BUTTON, JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED).just()
    /**
     * Hidden when any of the four flags is true: the menu is empty, controls are hidden while
     * scrubbing, the player is floating, or it is casting. For example, (false, false, false,
     * true) hides the button while casting. The tuple order follows the arguments here, but
     * anyTrue does not depend on it.
     */
    override var hidden: Publisher<Boolean> = isSettingsMenuEmpty.safeCombine(
        hideControlsWhileScrubbing,
        korePlayerProperties.isFloating,
        korePlayerProperties.isCasting
    ).map { it.anyTrue() }
    override var action: Publisher<ViewModelAction> = ViewModelAction { tapSettings(actionDelegate, it) }.just()
    /**
     * This reads `hidden`, so it must stay below the `hidden` initializer, because property
     * initializers run top to bottom.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)
    override var accessibilityLabel: Publisher<String> = i18n[JasperKWordTranslation.ACCESSIBILITY_SETTINGS_BUTTON].just()
    /**
     * Reports expanded only while the opened panel is SETTINGS; any other panel reads as
     * collapsed.
     */
    override var accessibilityExpanded: Publisher<Boolean> = currentlyOpenedPanel.map { it.isSettingsPanelOpened() }

    /**
     * The action parameter is ignored; every tap goes to onTapSettingsButton.
     */
    private fun tapSettings(actionDelegate: JasperControlActionDelegate, parameter: Any?) {
        actionDelegate.onTapSettingsButton()
    }

    private fun NTuple4<Boolean, Boolean, Boolean, Boolean>.anyTrue(): Boolean {
        return component1() || component2() || component3() || component4()
    }

    private fun JasperPanel.isSettingsPanelOpened(): Boolean {
        return (this == JasperPanel.SETTINGS)
    }
}
