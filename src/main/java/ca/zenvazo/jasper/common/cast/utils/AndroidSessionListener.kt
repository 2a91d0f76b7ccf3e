/*
 * Tracks the Cast session as reactive state and exposes it as publishers and a promise.
 * Subscribing to the cold session publisher registers a session manager listener on the UI thread.
 * The listener turns lifecycle callbacks into Active or Inactive wrappers written to one behavior
 * subject that all subscriptions share, and the listener is removed when that subscription's
 * cancellable manager is cancelled. The remote media client stream and the public methods all
 * derive from this session stream through switchMap or filtering, so a session change replaces
 * whatever downstream publisher was built for the previous state.
 */
package ca.zenvazo.jasper.common.cast.utils

import android.content.Context

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import ca.zenvazo.jasper.common.cast.BaseSessionManagerListener

import org.reactivestreams.Publisher

@Instrumented
class AndroidSessionListener(private val context: Context) : SessionListener {
    /**
     * One subject is shared by every subscription, so the value seen is whichever callback or
     * subscription-time check wrote last; it starts Inactive so a subscriber gets a value before
     * any callback fires.
     */
    private val sessionState: BehaviorSubject<CastSessionWrapper> = Publishers.behaviorSubject(CastSessionWrapper.Inactive)

    /**
     * Looked up again on every access, so it is null whenever the shared CastContext can't be
     * obtained, and each use below then falls back to Inactive or does nothing.
     */
    private val castContext: CastContext?
        get() = context.castContext

    private val sessionPublisher = ColdPublisher<CastSessionWrapper> { cancellableManager ->
        val sessionManagerListener = object : BaseSessionManagerListener<CastSession>() {
            // Starting, ending, ended and resuming all mark the session Inactive; only the started
            // and resumed callbacks can produce Active.
            override fun onSessionStarting(session: CastSession) {
                sessionState.value = CastSessionWrapper.Inactive
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                // Wraps the session manager's current session rather than the callback argument,
                // falling back to Inactive when there is none or no context.
                sessionState.value = castContext?.sessionManager?.currentCastSession?.let { CastSessionWrapper.Active(it) } ?: CastSessionWrapper.Inactive
            }

            override fun onSessionEnding(session: CastSession) {
                sessionState.value = CastSessionWrapper.Inactive
            }

            override fun onSessionEnded(session: CastSession, error: Int) {
                sessionState.value = CastSessionWrapper.Inactive
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
                sessionState.value = CastSessionWrapper.Inactive
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                sessionState.value = castContext?.sessionManager?.currentCastSession?.let { CastSessionWrapper.Active(it) } ?: CastSessionWrapper.Inactive
            }
        }
        addSessionManagerListener(sessionManagerListener)

        // The listener lives exactly as long as this subscription: cancelling its manager posts
        // the removal of the same listener instance that was added.
        cancellableManager.add {
            removeSessionManagerListener(sessionManagerListener)
        }

        // Publish the state of the session that is current at subscription time
        UIThreadDispatchQueue().dispatch {
            // Only a connected session yields Active; a session that is connecting, resuming,
            // disconnecting or disconnected, or in a state none of the checks match (the null
            // branch), ends up Inactive through the fallback.
            sessionState.value = castContext?.sessionManager?.currentCastSession?.let {
                if (it.isConnected) {
                    CastSessionWrapper.Active(it)
                } else if (it.isDisconnected || it.isDisconnecting || it.isConnecting || it.isResuming) {
                    CastSessionWrapper.Inactive
                } else {
                    null
                }
            } ?: CastSessionWrapper.Inactive
        }

        // Inactive is a single object and Active is a data class, so repeated Inactive writes, or
        // Active wrapping an equal session, reach subscribers only once.
        sessionState.distinctUntilChanged()
    }

    /**
     * Recomputed on each session change; switchMap drops a lookup still pending for the previous
     * session.
     */
    private val remoteMediaClientPublisher: Publisher<RemoteMediaClientWrapper> =
        sessionPublisher.switchMap { castSessionWrapper ->
            when (castSessionWrapper) {
                is CastSessionWrapper.Active -> {
                    // The client is read on the UI thread and handed back through a promise; a
                    // session without a client maps to Inactive.
                    Promise.create<RemoteMediaClientWrapper> { resolve, _ ->
                        UIThreadDispatchQueue().dispatch {
                            resolve(castSessionWrapper.castSession.remoteMediaClient?.let { RemoteMediaClientWrapper.Active(it) } ?: RemoteMediaClientWrapper.Inactive)
                        }
                    }
                }
                is CastSessionWrapper.Inactive -> RemoteMediaClientWrapper.Inactive.just()
            }
        }

    /**
     * When the CastContext is unavailable this silently registers nothing, and the session state
     * then stays at whatever the subject already holds.
     */
    private fun addSessionManagerListener(sessionListener: SessionManagerListener<CastSession>) {
        UIThreadDispatchQueue().dispatch {
            castContext?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
        }
    }

    private fun removeSessionManagerListener(sessionListener: SessionManagerListener<CastSession>) {
        UIThreadDispatchQueue().dispatch {
            castContext?.sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
        }
    }

    /**
     * Inactive values are filtered out, so the promise completes only after an Active session is
     * emitted; block then receives that session and Unit is returned.
     */
    override fun withActiveSession(cancellableManager: CancellableManager, block: (CastSession) -> Unit): Promise<Unit> =
        Promise.from(
            sessionPublisher
                .filter { it is CastSessionWrapper.Active }
                .map { it as CastSessionWrapper.Active },
            cancellableManager
        )
            .onSuccessReturn {
                block(it.castSession)
                Promise.resolve(Unit)
            }

    /**
     * Each new session state replaces the previous inner publisher, so the active branch's output
     * stops as soon as the session becomes inactive.
     */
    override fun <T> wrapCastSession(
        withActiveSession: (CastSession) -> Publisher<T>,
        withInactiveSession: () -> Publisher<T>
    ): Publisher<T> =
        sessionPublisher.switchMap { castSessionWrapper ->
            when (castSessionWrapper) {
                is CastSessionWrapper.Active -> withActiveSession(castSessionWrapper.castSession)
                is CastSessionWrapper.Inactive -> withInactiveSession()
            }
        }

    /**
     * Same switching as wrapCastSession, but keyed on whether the active session has a remote
     * media client, so an active session without a client takes the inactive branch.
     */
    override fun <T> wrapRemoteMediaClient(
        withActiveSession: (RemoteMediaClient) -> Publisher<T>,
        withInactiveSession: () -> Publisher<T>
    ): Publisher<T> =
        remoteMediaClientPublisher.switchMap { remoteMediaClientWrapper ->
            when (remoteMediaClientWrapper) {
                is RemoteMediaClientWrapper.Active -> withActiveSession(remoteMediaClientWrapper.remoteMediaClient)
                is RemoteMediaClientWrapper.Inactive -> withInactiveSession()
            }
        }

    /**
     * Inactive is an object so equality checks in distinctUntilChanged treat every Inactive value
     * as the same.
     */
    internal sealed class CastSessionWrapper {
        data class Active(val castSession: CastSession) : CastSessionWrapper()
        object Inactive : CastSessionWrapper()
    }

    private sealed class RemoteMediaClientWrapper {
        data class Active(val remoteMediaClient: RemoteMediaClient) : RemoteMediaClientWrapper()
        object Inactive : RemoteMediaClientWrapper()
    }
}
