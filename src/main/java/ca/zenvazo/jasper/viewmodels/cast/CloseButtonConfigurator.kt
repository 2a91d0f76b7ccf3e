/*
 * Sets up the close button with constant streams: a fixed accessibility label, an image stream
 * that never emits, and one action object bound to this view model.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * Configures the cast remote controller's close button.
 *
 * Never emits an image resource and dispatches [CloseDelegateAction] when
 * activated.
 */
internal class CloseButtonConfigurator(private val i18n: I18N, private val viewModel: JasperCastRemoteViewModelImpl) :
    (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        // The label is looked up once, when the button is configured, so the stream carries only
        // that string.
        button.accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_REMOTE_CLOSE).just()
        button.imageResource = Publishers.never()
        // The action is wrapped in a single constant emission, so activating the button always
        // reaches CloseDelegateAction.
        button.action = ViewModelAction(CloseDelegateAction(viewModel)).just()
    }
}
