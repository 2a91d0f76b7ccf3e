package com.welredor.android.event

import io.reactivex.Observable

data class IdAndSessionId(val userId: String, val sessionId: String)

interface SessionIdProvider {
    fun sessionIdObservable(): Observable<IdAndSessionId>
    fun sessionId(): String?
}

/**
 * Told of each tracked event, so that a pause longer than the session timeout starts a new
 * session.
 */
interface SessionActivityTracker {
    fun onActivity()
}
