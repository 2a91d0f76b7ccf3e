/*
 * An open panel button view model identified by a comparableId given at construction, with the
 * rest of its button state inherited from the mutable base. accessibilityExpanded, type and
 * accessibilityRole start as publishers that never emit. Those values appear only after a caller
 * or subclass assigns them.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTvButtonType
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
internal open class MutablePanelButtonViewModel(
    override var comparableId: String,
) : MutableButtonListItemViewModel(), JasperPanelButtonViewModel {
    override var accessibilityExpanded: Publisher<Boolean> = Publishers.never()
    override var type: Publisher<JasperTvButtonType> = Publishers.never()
    override var accessibilityRole: Publisher<String> = Publishers.never()
}
