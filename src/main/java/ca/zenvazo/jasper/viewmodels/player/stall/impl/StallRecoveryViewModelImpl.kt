/*
 * Builds the standard stall recovery view model. The container and its button receive the same
 * hidden stream, so they show and hide together. The button label is the
 * PLAYER_STALLED_ERROR_BUTTON translation, looked up once at construction.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class StallRecoveryViewModelImpl(
    i18N: I18N,
    hidden: Publisher<Boolean>,
    action: Publisher<ViewModelAction>
) : MutableViewModel(), JasperStallRecoveryViewModel {

    override var hidden: Publisher<Boolean> = hidden
    override val recoveryButton: JasperStallRecoveryButtonViewModel = StallRecoveryButtonViewModelImpl(
        buttonText = i18N[JasperKWordTranslation.PLAYER_STALLED_ERROR_BUTTON],
        hidden = hidden,
        action = action
    )
}
