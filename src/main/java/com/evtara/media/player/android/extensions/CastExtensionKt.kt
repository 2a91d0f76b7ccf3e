/*
 * Turns the Cast framework's Task and listener callbacks into coroutine and Flow results. Each
 * public call first resolves the shared CastContext by suspending until its Task completes, then
 * reads or watches the current session through the session manager. Both flows register a callback
 * when collection starts and remove that same callback object in awaitClose when the collector
 * cancels.
 */
package com.evtara.media.player.android.extensions

import android.content.Context
import androidx.annotation.MainThread
import ca.zenvazo.jasper.common.cast.BaseSessionManagerListener
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * The completion listener resumes the coroutine once: success returns the result, cancellation
 * becomes CancellationException, and failure rethrows the task's exception or a generic
 * RuntimeException if it has none.
 */
private suspend fun <T> Task<T>.awaitTask(): T = suspendCoroutine { continuation ->
    addOnCompleteListener {
        when {
            it.isSuccessful -> continuation.resume(it.result)
            it.isCanceled -> continuation.resumeWithException(CancellationException())
            else -> continuation.resumeWithException(it.exception ?: RuntimeException("Unknown task exception"))
        }
    }
}

/**
 * Created lazily on the first fetch.
 */
private val castExecutor by lazy { Executors.newSingleThreadExecutor() }

/**
 * Every call shares one single-thread executor.
 */
private suspend fun Context.fetchCastContext() = CastContext
        .getSharedInstance(this, castExecutor)
        .awaitTask()

/**
 * Any missing link in the chain, such as no current session or no media info, yields null.
 */
@Suppress("DEPRECATION")
private fun CastContext?.getCurrentContentId(): String? {
    return this?.sessionManager?.currentCastSession?.remoteMediaClient?.mediaInfo?.contentId
}

/**
 * True only when a current session exists and reports connected; a null context or no session
 * gives false.
 */
private fun CastContext?.isSessionConnected(): Boolean {
    return this?.sessionManager?.currentCastSession?.isConnected == true
}

@MainThread
suspend fun Context.isCastConnected(): Boolean {
    return fetchCastContext().isSessionConnected()
}
/**
 * Return a [Flow] representing the state of the mediaInfo contentId - it is being
 * fetched when needed.
 * The callback is registered on the [RemoteMediaClient] of the session current at collection time.
 */
@MainThread
fun Context.onCastContentIdChanged(): Flow<String> = callbackFlow {
    // Nothing is registered or emitted until the CastContext resolves.
    val context = fetchCastContext()
    val metaDataUpdate = object : RemoteMediaClient.Callback() {
        override fun onMetadataUpdated() {
            // Empty ids are dropped by the filter below, and trySend discards a value if the
            // channel cannot take it.
            context?.getCurrentContentId()?.let { trySend(it) }
        }
    }
    // The client is captured once, so sessions started later are not followed, and with no session
    // at collection time the flow stays open without emitting.
    val remoteMediaClient = context?.sessionManager?.currentCastSession?.remoteMediaClient
    remoteMediaClient?.registerCallback(metaDataUpdate)
    awaitClose {
        remoteMediaClient?.unregisterCallback(metaDataUpdate)
    }
}.filter { it.isNotEmpty() }

/**
 * Return a [Flow] of whether a cast session is active: the state at collection time first, then
 * true when a session starts or resumes and false when it ends or is suspended.
 */
@MainThread
fun Context.onActiveCastSessionStateChanged(): Flow<Boolean> = callbackFlow {
    val context = fetchCastContext()
    // The current state is emitted first, e.g. false when no session is connected.
    trySend(context.isSessionConnected())
    val sessionListener = object : BaseSessionManagerListener<CastSession>() {
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            trySend(true)
        }

        // A start followed by a resume sends true twice, but distinctUntilChanged passes only the
        // first.
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            trySend(true)
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            trySend(false)
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            trySend(false)
        }
    }
    // Only CastSession events reach this listener.
    context?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
    awaitClose {
        context?.sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
    }
}.distinctUntilChanged()
