package com.welredor.android.event

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.logging.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * A session lasts while events follow each other within the configured timeout, and for one user:
 * a new user starts a new session. The session id and the time of the last activity are stored,
 * so a session outlives a restart of the app.
 */
@Singleton
internal class SessionIdProviderImpl @Inject constructor(
    @Named("sessionIdRepository") private val sessionIdRepository: NamedRepositoryAdapter<String>,
    @Named("lastActivityTimestampRepository") private val lastActivityRepository: NamedRepositoryAdapter<String>,
    private val userIdProvider: UserIdProvider,
    private val configProvider: ConfigProvider,
    private val logger: Logger,
    @Named("uuid") private val sessionIdGenerator: () -> String,
    private val timestampProvider: () -> Long,
) : SessionIdProvider, SessionActivityTracker {

    private val sessionSubject: BehaviorSubject<String> =
        BehaviorSubject.createDefault(currentOrNewSessionId())

    @Volatile
    private var timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS

    private val configSubscription = configProvider.configuration
        .subscribe({ timeoutMillis = it.sessionTimeoutInSeconds * 1000L }, { logger.e(it) { "No session timeout" } })

    private var lastUserId: String? = null

    override fun sessionIdObservable(): Observable<IdAndSessionId> =
        Observable.combineLatest(userIdProvider.userIdObservable().doOnNext(::onUser), sessionSubject) { userId, sessionId ->
            IdAndSessionId(userId, sessionId)
        }.distinctUntilChanged()

    override fun sessionId(): String? = sessionSubject.value

    @Synchronized
    override fun onActivity() {
        val now = timestampProvider()
        val last = lastActivityRepository.get()?.toLongOrNull()
        if (last != null && now - last > timeoutMillis) {
            newSession()
        }
        lastActivityRepository.store(now.toString())
    }

    @Synchronized
    private fun onUser(userId: String) {
        if (lastUserId != null && lastUserId != userId) {
            newSession()
        }
        lastUserId = userId
    }

    private fun currentOrNewSessionId(): String {
        val last = lastActivityRepository.get()?.toLongOrNull()
        val stored = sessionIdRepository.get()
        return if (stored != null && last != null && timestampProvider() - last <= DEFAULT_TIMEOUT_MILLIS) {
            stored
        } else {
            sessionIdGenerator().also { sessionIdRepository.store(it) }
        }
    }

    private fun newSession() {
        val id = sessionIdGenerator()
        logger.d { "SESSION: new session $id" }
        sessionIdRepository.store(id)
        sessionSubject.onNext(id)
    }

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 30 * 60 * 1000L
    }
}
