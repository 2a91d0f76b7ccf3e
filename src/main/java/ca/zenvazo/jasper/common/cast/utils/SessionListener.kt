/*
 * Contract for reacting to the Cast session state: a promise that runs code once a session is
 * active, and publishers that switch between caller-supplied active and inactive branches as the
 * session or its remote media client comes and goes.
 */
package ca.zenvazo.jasper.common.cast.utils

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface SessionListener {
    fun withActiveSession(
        cancellableManager: CancellableManager,
        block: (CastSession) -> Unit
    ): Promise<Unit>

    /**
     * Both branches are required, so subscribers receive a stream whatever the session state, and
     * the branch in use changes whenever that state changes.
     */
    fun <T> wrapCastSession(
        withActiveSession: (CastSession) -> Publisher<T>,
        withInactiveSession: () -> Publisher<T>
    ): Publisher<T>

    fun <T> wrapRemoteMediaClient(
        withActiveSession: (RemoteMediaClient) -> Publisher<T>,
        withInactiveSession: () -> Publisher<T>
    ): Publisher<T>
}
