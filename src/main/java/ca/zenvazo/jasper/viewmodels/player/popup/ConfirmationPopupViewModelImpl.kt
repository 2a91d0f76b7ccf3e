/*
 * Drives a two-button confirmation popup whose texts and callbacks all come from a single
 * configure call. The title, description and both button labels are mapped from the popup type
 * subject through the i18n lookup, so a new type refreshes all four together. Each button click
 * reads whichever callback its subject holds at that moment, so reconfiguring changes what an
 * already shown button does.
 */
package ca.zenvazo.jasper.viewmodels.player.popup

import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ConfirmationPopupViewModelImpl(
    i18n: I18N
) : MutableViewModel(), JasperConfirmationPopupViewModel {

    /**
     * Has no initial value, so the four text streams derived from it emit nothing until
     * configureConfirmationPopup sets a type.
     */
    private val popupType = BehaviorSubjectImpl<JasperPopUpType>()
    /**
     * Starts as an empty optional, so a click before any configuration finds no block and does
     * nothing; the wrapper lets the subject hold "no callback" as a value.
     */
    private val acceptBlock = BehaviorSubjectImpl(JasperOptional<() -> Unit>(null))
    private val declineBlock = BehaviorSubjectImpl(JasperOptional<() -> Unit>(null))

    override val title: MutableLabelViewModel = label {
        // Each emitted type becomes text by looking up its titleKey in i18n.
        text = popupType.map { i18n[it.titleKey] }
    }
    override val description: MutableLabelViewModel = label {
        text = popupType.map { i18n[it.descriptionKey] }
    }
    override val acceptButton: MutableButtonViewModel = button {
        text = popupType.map { i18n[it.acceptButtonKey] }
        action = just(
            ViewModelAction {
                // Runs the current accept block once, if one is set
                Promise.from(acceptBlock).onSuccess { block ->
                    block.value?.invoke()
                }
            }
        )
    }

    override val declineButton: MutableButtonViewModel = button {
        text = popupType.map { i18n[it.declineButtonKey] }
        action = just(
            ViewModelAction {
                // Runs the current decline block once, if one is set
                Promise.from(declineBlock).onSuccess { block ->
                    block.value?.invoke()
                }
            }
        )
    }

    /**
     * Each call replaces all three values, so an omitted block stores an empty optional and clears
     * one from an earlier call; for example, configuring with only acceptBlock turns decline into
     * a no-op.
     */
    fun configureConfirmationPopup(type: JasperPopUpType, acceptBlock: (() -> Unit)? = null, declineBlock: (() -> Unit)? = null) {
        this.popupType.value = type
        this.acceptBlock.value = JasperOptional(acceptBlock)
        this.declineBlock.value = JasperOptional(declineBlock)
    }
}
