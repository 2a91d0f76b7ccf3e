/*
 * Provides small builder helpers for mutable view models and a visibility-gated action. Each
 * builder constructs its instance directly, through a caller-supplied factory, or from an image
 * resource. It then runs the configuration block on that instance with apply and returns the same
 * object. actionIfVisible instead wraps a single action in a publisher and checks visibility only
 * when the action fires.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.extensions.JasperLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.extensions.JasperMutableLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableStyledButtonViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

// Runs the block with the action context only if the view model is not hidden when the action fires.
fun ViewModel.actionIfVisible(block: (Any?) -> Unit): Publisher<ViewModelAction> {
    // just emits exactly one action, so subscribers always see the same action object.
    return just(
        ViewModelAction { actionContext ->
            Promise.from(hidden).onSuccess {
                if (!it) block(actionContext)
            }
        },
    )
}

@JasperInternalAPI
fun button(block: MutableButtonViewModel.() -> Unit): MutableButtonViewModel {
    return MutableButtonViewModel().apply {
        block()
    }
}

@JasperInternalAPI
internal fun <T : MutableButtonListItemViewModel> buttonListItem(
    comparableId: String,
    factory: (String) -> T,
    block: T.() -> Unit,
): T {
    // The factory receives comparableId, so callers choose the concrete subclass while this helper
    // only applies the block.
    return factory(comparableId).apply {
        block()
    }
}

@JasperInternalAPI
fun image(imageResource: TrikotImageResource): MutableImageViewModel {
    return MutableImageViewModel(simpleImageFlowProvider(imageResource = imageResource))
}

@JasperInternalAPI
fun label(block: MutableLabelViewModel.() -> Unit): MutableLabelViewModel {
    return MutableLabelViewModel().apply {
        block()
    }
}

@JasperInternalAPI
fun labelButton(block: JasperMutableLabelButtonViewModel.() -> Unit): JasperLabelButtonViewModel {
    // The mutable type is visible only inside the block; the caller gets it back typed as the
    // read-only label button view model.
    return JasperMutableLabelButtonViewModel().apply {
        block()
    }
}

@JasperInternalAPI
internal fun panelButton(
    comparableId: String,
    block: MutablePanelButtonViewModel.() -> Unit,
): MutablePanelButtonViewModel {
    // The comparableId goes straight to the constructor, and the block then fills in the rest.
    return MutablePanelButtonViewModel(comparableId).apply {
        block()
    }
}

@JasperInternalAPI
internal fun styledButton(
    style: JasperButtonStyles,
    block: MutableStyledButtonViewModel.() -> Unit,
): MutableStyledButtonViewModel {
    return MutableStyledButtonViewModel(style).apply {
        block()
    }
}
