/*
 * Builds the view model for the advanced settings panel: a title label with its icon, plus two
 * debug overlay buttons, one styled for web and one for mobile, that share the same toggle action.
 * Each toggle reads the current visibility through a promise and passes the opposite value to
 * setDebugOverlayVisible, while reporting the tap through onUserInteraction. Whether the buttons
 * are hidden and whether the panel is empty both come from reversing isDebugOverlayEnabled, so
 * they always agree.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation.ADVANCED_SETTINGS_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.DEBUG_OVERLAY_BUTTON_LABEL
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.labelButton
import ca.zenvazo.jasper.viewmodels.player.settings.JasperAdvancedSettingsViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class JasperAdvancedSettingsViewModelImpl(
    i18N: I18N,
    isDebugOverlayEnabled: Publisher<Boolean>,
    isDebugOverlayVisible: Publisher<Boolean>,
    setDebugOverlayVisible: (isVisible: Boolean) -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit
) : MutableViewModel(), JasperAdvancedSettingsViewModel {
    override val title = label {
        text = just(i18N[ADVANCED_SETTINGS_TITLE])
    }

    override val titleIcon = image(JasperImageResource.ADVANCED_SETTINGS_BUTTON)

    /**
     * The web button pairs its label with an image that switches to the highlighted variant on
     * state change, and it has no text color.
     */
    override val debugOverlayButtonWeb = labelButton {
        text = just(i18N[DEBUG_OVERLAY_BUTTON_LABEL])
        imageResource = just(
            StateSelector(
                JasperImageResource.SETTINGS_BUTTON,
                JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED
            )
        )
        // The visibility flip waits for the promise's success, but the interaction report below
        // runs at once, so the tap is reported even before the flip lands.
        action = just(
            ViewModelAction {
                // Toggles the overlay from its current visibility
                Promise.from(isDebugOverlayVisible)
                    .onSuccess { setDebugOverlayVisible(!it) }
                onUserInteraction(JasperUserInteractionType.ADVANCED_SETTINGS_DEBUG_OVERLAY.toUserInteraction())
            }
        )

        // The button is hidden when the debug overlay is disabled, for example enabled false gives
        // hidden true.
        hidden = isDebugOverlayEnabled.reverse()
    }

    override val debugOverlayButtonMobile = button {
        text = just(i18N[DEBUG_OVERLAY_BUTTON_LABEL])
        // The mobile button has no image and shows its state through text color instead: white
        // while the overlay is visible and gray otherwise.
        textColor = isDebugOverlayVisible.map {
            StateSelector(
                if (it) {
                    JasperColors.white
                } else {
                    JasperColors.gray
                }
            )
        }

        action = just(
            ViewModelAction {
                // Toggles the overlay from its current visibility
                Promise.from(isDebugOverlayVisible)
                    .onSuccess { setDebugOverlayVisible(!it) }
                onUserInteraction(JasperUserInteractionType.ADVANCED_SETTINGS_DEBUG_OVERLAY.toUserInteraction())
            }
        )

        hidden = isDebugOverlayEnabled.reverse()
    }

    /**
     * Views get the very publisher that the toggle actions read, so the shown state and the toggle
     * source stay the same.
     */
    override val isDebugOverlayVisible: Publisher<Boolean> = isDebugOverlayVisible
    /**
     * The panel counts as empty exactly when both buttons are hidden.
     */
    override val isEmpty: Publisher<Boolean> = isDebugOverlayEnabled.reverse()
}
