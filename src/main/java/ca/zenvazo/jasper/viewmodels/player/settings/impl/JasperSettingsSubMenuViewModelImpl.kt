/*
 * Gives settings sub-menus a back button that carries an accessibility label, an image with a
 * normal and a highlighted state, and an action that calls the supplied close callback. The class
 * is open, so sub-menus can extend it and inherit this button.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsSubMenuViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * @suppress
 */
open class JasperSettingsSubMenuViewModelImpl(
    i18N: I18N,
    closeSubMenu: () -> Unit
) : MutableViewModel(), JasperSettingsSubMenuViewModel {

    override val backButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18N[JasperKWordTranslation.ACCESSIBILITY_SETTINGS_BACK_BUTTON])
        // The state selector pairs the normal back image with its highlighted variant.
        imageResource = just(
            StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            )
        )
        // Tapping back only runs closeSubMenu and does nothing else.
        action = just(ViewModelAction { closeSubMenu.invoke() })
    }
}
