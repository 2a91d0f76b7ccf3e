/*
 * Satisfies the blackout manager contract without any verification: the current blackout stream
 * holds only NotSet, and both handlers return at once without calling anything.
 */
package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.models.Blackout

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * No-op implementation of [BlackoutManager].
 *
 * All operations intentionally have no effect and no blackout UI will ever be displayed.
 */
@Instrumented
class NoopBlackoutManager : BlackoutManager {
    /**
     * Built once, so every read of currentBlackout returns the same publisher, which emits NotSet.
     */
    private val notSetBlackout: Publisher<Blackout> = just(Blackout.NotSet)

    override val currentBlackout: Publisher<Blackout>
        get() = notSetBlackout

    override fun handleBlackoutError(manifestRequestData: ManifestRequestData, destinationCode: String) = Unit

    /**
     * Resolves immediately, so callers that chain on the returned promise go on without waiting.
     */
    override fun handleBlackoutVerification(
        sessionInformation: JasperPlaybackSessionInfo,
        destinationCode: String,
    ): Promise<Unit> = Promise.resolve(Unit)
}
