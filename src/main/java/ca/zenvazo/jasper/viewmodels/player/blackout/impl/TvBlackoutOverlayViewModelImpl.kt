/*
 * Adds TV remote handling to the blackout overlay: a remote BACK press runs the same action as the
 * on-screen back button, and any other remote action is left unhandled.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout.impl

import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperTvBlackoutOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
@Suppress("API_NOT_AVAILABLE")
internal class TvBlackoutOverlayViewModelImpl(
    i18N: I18N,
    blackout: Publisher<Blackout>,
    shouldShowBackButton: Publisher<Boolean>,
    navigateBackBlock: () -> Unit
) : BlackoutOverlayViewModelImpl(
    i18N = i18N,
    blackout = blackout,
    shouldShowBackButton = shouldShowBackButton,
    navigateBackBlock = navigateBackBlock
),
    JasperTvBlackoutOverlayViewModel {

    /**
     * Returns whether the action was consumed; only BACK reports true.
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
        JasperViewModelTvAction { remoteAction ->
            when (remoteAction) {
                is JasperTvGenericRemoteAction.BACK -> onBackPressed()
                else -> false
            }
        }

    private fun onBackPressed(): Boolean {
        // Reads the back button's current action and executes it once resolved; true is returned
        // at once, without waiting for that action.
        Promise.from(backButton.action).onSuccess { it.execute() }
        return true
    }
}
