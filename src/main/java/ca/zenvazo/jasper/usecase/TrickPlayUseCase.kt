/*
 * Declares a callback-based trick-play update. It takes session information already wrapped in
 * DataState and an enabled flag. Results are pushed to the update lambda instead of being
 * returned, under the supplied CancellableManager.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperTrickPlay

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TrickPlayUseCase {
    fun updateTrickPlay(sessionInformation: DataState<JasperPlaybackSessionInfo, Throwable>,
                        isTrickPlayEnabled: Boolean,
                        cancellableManager: CancellableManager,
                        update: (JasperTrickPlay) -> Unit)
}
