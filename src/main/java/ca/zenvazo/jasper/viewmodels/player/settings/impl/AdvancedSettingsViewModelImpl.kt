/*
 * Builds the advanced settings panel: a localized title, an icon, and two toggle buttons, one for
 * the debug overlay and one for the performance overlay. Each toggle comes as a web label button
 * with images and a mobile text button colored by state. Every button action reads the overlay's
 * current visibility once, passes its negation to the matching setter, then reports a user
 * interaction. All four buttons are hidden while advanced settings are unavailable, and isEmpty
 * reports the same condition.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.labelButton
import ca.zenvazo.jasper.viewmodels.extensions.JasperLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperAdvancedSettingsViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class AdvancedSettingsViewModelImpl(
    i18N: I18N,
    isAdvancedSettingsAvailable: Publisher<Boolean>,
    override val isDebugOverlayVisible: Publisher<Boolean>,
    override val isPerformanceOverlayVisible: Publisher<Boolean>,
    setDebugOverlayVisible: (Boolean) -> Unit,
    setPerformanceOverlayVisible: (Boolean) -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit
) : MutableViewModel(), JasperAdvancedSettingsViewModel {
    /**
     * Inverts availability, so the panel counts as empty exactly when advanced settings are
     * unavailable; availability false makes isEmpty true.
     */
    override val isEmpty: Publisher<Boolean> = isAdvancedSettingsAvailable.reverse()

    override val title = label {
        text = just(i18N[JasperKWordTranslation.ADVANCED_SETTINGS_TITLE])
    }

    override val titleIcon = image(JasperImageResource.ADVANCED_SETTINGS_BUTTON)

    override val debugOverlayButtonWeb: JasperLabelButtonViewModel = labelButton {
        text = just(i18N[JasperKWordTranslation.DEBUG_OVERLAY_BUTTON_LABEL])
        // The same plain and highlighted settings images are used no matter whether the overlay is
        // shown.
        imageResource = just(StateSelector(JasperImageResource.SETTINGS_BUTTON, JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED))
        action = just(ViewModelAction {
            // The current visibility is taken once through a promise and the setter gets its
            // negation, so true turns the overlay off. The interaction is reported right after,
            // without waiting for the promise to resolve.
            Promise.from(this@AdvancedSettingsViewModelImpl.isDebugOverlayVisible)
                .onSuccess {
                    setDebugOverlayVisible(!it)
                }
            onUserInteraction(JasperUserInteraction.AdvancedSettingsDebugOverlay)
        })
        // Hidden whenever availability emits false; the other three buttons follow the same rule.
        hidden = isAdvancedSettingsAvailable.reverse()
    }

    override val debugOverlayButtonMobile = button {
        text = just(i18N[JasperKWordTranslation.DEBUG_OVERLAY_BUTTON_LABEL])
        // The mobile variant has no image, so the text color shows the state: white while the
        // overlay is visible, gray otherwise. It updates on each new value from the publisher.
        textColor = this@AdvancedSettingsViewModelImpl.isDebugOverlayVisible.map {
            StateSelector(
                if (it) {
                    JasperColors.white
                } else {
                    JasperColors.gray
                }
            )
        }
        // Uses the same setter and interaction event as the web button, so both variants flip one
        // shared state.
        action = just(ViewModelAction {
            Promise.from(this@AdvancedSettingsViewModelImpl.isDebugOverlayVisible)
                .onSuccess {
                    setDebugOverlayVisible(!it)
                }
            onUserInteraction(JasperUserInteraction.AdvancedSettingsDebugOverlay)
        })
        hidden = isAdvancedSettingsAvailable.reverse()
    }

    /**
     * Mirrors the debug web button but reads and flips the performance overlay visibility.
     */
    override val performanceOverlayButtonWeb: JasperLabelButtonViewModel = labelButton {
        text = just(i18N[JasperKWordTranslation.PERFORMANCE_OVERLAY_BUTTON_LABEL])
        imageResource = just(StateSelector(JasperImageResource.SETTINGS_BUTTON, JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED))
        action = just(ViewModelAction {
            Promise.from(this@AdvancedSettingsViewModelImpl.isPerformanceOverlayVisible)
                .onSuccess {
                    setPerformanceOverlayVisible(!it)
                }

            onUserInteraction(JasperUserInteraction.AdvancedSettingsPerformanceOverlay)
        })
        hidden = isAdvancedSettingsAvailable.reverse()
    }

    override val performanceOverlayButtonMobile = button {
        text = just(i18N[JasperKWordTranslation.PERFORMANCE_OVERLAY_BUTTON_LABEL])
        // Same color rule as the debug button, driven by the performance overlay visibility.
        textColor = this@AdvancedSettingsViewModelImpl.isPerformanceOverlayVisible.map {
            StateSelector(
                if (it) {
                    JasperColors.white
                } else {
                    JasperColors.gray
                }
            )
        }
        action = just(ViewModelAction {
            // Negates the visibility read once, as in the debug toggle; the performance
            // interaction is reported without waiting for the value.
            Promise.from(this@AdvancedSettingsViewModelImpl.isPerformanceOverlayVisible)
                .onSuccess {
                    setPerformanceOverlayVisible(!it)
                }

            onUserInteraction(JasperUserInteraction.AdvancedSettingsPerformanceOverlay)
        })
        hidden = isAdvancedSettingsAvailable.reverse()
    }
}
