/*
 * Drives a confirmation popup in which one popup type selects the localized title, description and
 * button texts, and two optional callbacks run when the accept or decline button's action fires.
 * configureConfirmationPopup feeds typeSubject and the two block subjects. The labels map the type
 * through i18n, while each button action reads its block from its subject when it runs. Calling
 * configure again replaces the type and both blocks.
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

class JasperConfirmationPopupViewModelImpl(i18n: I18N): MutableViewModel(), JasperConfirmationPopupViewModel {

    /**
     * Created without an initial value, so the texts have no type to map until
     * configureConfirmationPopup sets one.
     */
    private val typeSubject = BehaviorSubjectImpl<JasperPopUpType>()

    /**
     * Both start as empty optionals, so a tap before configuration invokes nothing.
     */
    internal val acceptBlockSubject = BehaviorSubjectImpl<JasperOptional<(() -> Unit)>>(JasperOptional())
    internal val declineBlockSubject = BehaviorSubjectImpl<JasperOptional<(() -> Unit)>>(JasperOptional())

    override val title: MutableLabelViewModel = label {
        text = typeSubject.map { type ->
            i18n.get(type.titleKey)
        }
    }

    override val description: MutableLabelViewModel = label {
        text = typeSubject.map { type ->
            i18n.get(type.descriptionKey)
        }
    }

    override val acceptButton: MutableButtonViewModel = button {
        text = typeSubject.map { type ->
            i18n.get(type.acceptButtonKey)
        }

        // Runs the accept block currently configured, if any
        action = just(ViewModelAction {
            // The promise is built inside the action, so each tap reads the subject's latest
            // block, and a later configure call changes what the tap runs.
            Promise.from(acceptBlockSubject).onSuccess {
                (it.value)?.invoke()
            }
        })
    }

    override val declineButton: MutableButtonViewModel = button {
        text = typeSubject.map { type ->
            i18n.get(type.declineButtonKey)
        }

        // Runs the decline block currently configured, if any
        action = just(ViewModelAction {
            Promise.from(declineBlockSubject).onSuccess {
                (it.value)?.invoke()
            }
        })
    }

    /**
     * An omitted block defaults to null and becomes an empty optional, clearing any block set
     * earlier.
     */
    fun configureConfirmationPopup(type: JasperPopUpType, acceptBlock: (() -> Unit)? = null, declineBlock: (() -> Unit)? = null) {
        typeSubject.value = type
        acceptBlockSubject.value = JasperOptional(acceptBlock)
        declineBlockSubject.value = JasperOptional(declineBlock)
    }
}
