/*
 * Builds the blackout overlay view models from the player engine, a user interaction monitor, a
 * stream of blackout states and translations. Both view models receive the same blackout stream
 * and the same back-navigation block. Back button visibility is read once from the player
 * configuration and wrapped as a single-value stream.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperTvBlackoutOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class BlackoutOverlayComponentImpl(
    player: KorePlayerEngine,
    userInteractionMonitor: UserInteractionMonitor,
    blackout: Publisher<Blackout>,
    i18N: I18N
) : JasperBlackoutOverlayComponent {

    /**
     * Created only on first access. The standard and TV view models are separate instances, and
     * each builds its own streams from the shared inputs.
     */
    override val viewModel: JasperBlackoutOverlayViewModel by lazy {
        // The interaction is reported before the player navigates back, so the monitor sees the
        // Back event before navigation starts.
        BlackoutOverlayViewModelImpl(
            i18N = i18N,
            blackout = blackout,
            shouldShowBackButton = isBackArrowEnabled(player.configuration.playerConfiguration).just(),
            navigateBackBlock = {
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
                player.navigateBack()
            }
        )
    }

    override val tvViewModel: JasperTvBlackoutOverlayViewModel by lazy {
        TvBlackoutOverlayViewModelImpl(
            i18N = i18N,
            blackout = blackout,
            shouldShowBackButton = isBackArrowEnabled(player.configuration.playerConfiguration).just(),
            navigateBackBlock = {
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
                player.navigateBack()
            }
        )
    }
}
