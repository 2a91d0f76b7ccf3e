/*
 * Builds a debug list item that pairs a label with a button whose text and action come from the
 * given publishers. At construction it picks, by platform, which publisher serves as the row's own
 * action.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class DebugActionButtonViewModelImpl(
    label: Publisher<String>,
    buttonLabel: Publisher<String>,
    platform: JasperPlatform,
    actionBlock: Publisher<ViewModelAction>
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    override val label: LabelViewModel = label {
        text = label
    }

    override val button: MutableButtonViewModel = button {
        text = buttonLabel
        action = actionBlock
    }

    // On TV the whole list item triggers the button's action
    private var actionPublisher = if (platform.isTv) {
        button.action
    } else {
        // Off TV the row keeps the base list item's action publisher.
        super.action
    }

    /**
     * Setting the action replaces only the stored publisher; the button's own action is left as it
     * was.
     */
    override var action: Publisher<ViewModelAction>
        get() = actionPublisher
        set(value) {
            actionPublisher = value
        }
}
