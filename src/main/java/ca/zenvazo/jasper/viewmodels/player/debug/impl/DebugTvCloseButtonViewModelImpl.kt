/*
 * A close button row for the debug overlay with a fixed close-settings image. Its action is one
 * constant ViewModelAction that wraps the callback given at construction, so each tap calls that
 * callback with the action's argument.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugCloseButtonViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class DebugTvCloseButtonViewModelImpl(
    action: (Any?) -> Unit,
) : MutableListItemViewModel(), JasperDebugCloseButtonViewModel {

    override val image: ImageViewModel = image(JasperImageResource.CLOSE_SETTINGS_BUTTON)
    /**
     * Declared as var so the action stream can be replaced after construction.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction(action))
}
