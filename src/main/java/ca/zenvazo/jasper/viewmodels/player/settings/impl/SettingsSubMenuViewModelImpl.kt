/*
 * Builds the sub-menu view model's back button, fixing its accessibility label, images and action.
 * Each of these is set once, as a single-value stream from just(). Pressing the button runs the
 * closeSubMenu callback handed in by the caller. The class is open, so subclasses inherit this
 * back button.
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
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class SettingsSubMenuViewModelImpl(i18N: I18N,
        closeSubMenu: () -> Unit) : MutableViewModel(), JasperSettingsSubMenuViewModel {

    override val backButton: MutableButtonViewModel = button {
        configureBackButton(i18N, closeSubMenu, this)
    }

    /**
     * The button builder calls this with the button it is building as `this`, so these values land
     * on backButton itself.
     */
    private fun configureBackButton(i18N: I18N, closeSubMenu: () -> Unit, button: MutableButtonViewModel) {
        button.accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_BACK_BUTTON).just()
        // Pairs the normal back image with its highlighted variant, so the button can show each
        // one depending on its state.
        button.imageResource = StateSelector(JasperImageResource.BACK_BUTTON, JasperImageResource.BACK_BUTTON_HIGHLIGHTED).just()
        button.action = ViewModelAction { closeSubMenu.invoke() }.just()
    }
}
