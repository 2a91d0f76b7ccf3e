/*
 * Tap action for the language button: it wraps the panel-state publisher in a Promise and, on
 * success, toggles the language panel through LanguagePanelToggle.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class LanguageActionSubscriber(
    private val publisher: Publisher<JasperPanel>,
    private val actions: JasperOverlayActions,
    private val viewModel: JasperControlOverlayViewModelImpl
) : (Any?) -> Unit {
    override fun invoke(actionContext: Any?) {
        // Each tap builds a new Promise, so the toggle acts on the panel state at that moment; no
        // error handler is attached.
        Promise.from(publisher).onSuccess(LanguagePanelToggle(actions, viewModel))
    }
}
