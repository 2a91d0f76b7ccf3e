/*
 * Builds the TV stall recovery view model. It shares one hidden stream between the container and
 * its TV button and passes the platform on, so the button can choose where its accessibility hint
 * is published.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.player.stall.JasperTvStallRecoveryButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.stall.JasperTvStallRecoveryViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class TvStallRecoveryViewModelImpl(
    i18N: I18N,
    platform: JasperPlatform,
    hidden: Publisher<Boolean>,
    action: Publisher<ViewModelAction>
) : MutableViewModel(), JasperTvStallRecoveryViewModel {

    override var hidden: Publisher<Boolean> = hidden
    /**
     * Named arguments keep action and hidden from being swapped, since the button's constructor
     * takes them in the opposite order from this class.
     */
    override val recoveryButton: JasperTvStallRecoveryButtonViewModel = TvStallRecoveryButtonViewModelImpl(
        i18N = i18N,
        platform = platform,
        action = action,
        hidden = hidden
    )
}
