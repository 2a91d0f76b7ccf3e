/*
 * Makes sure a user ID exists at startup, loading the stored one or generating and storing a new
 * one, and keeps it consistent across storage, the shared UserIdProviderImpl and its subject.
 * setUserId persists first, then updates the cached value, then notifies subscribers.
 */
package com.welredor.android.identify

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.logging.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class FetchingUserIdProviderImpl @Inject constructor(
    private val userIdProviderImpl: UserIdProviderImpl,
    @Named("userIdRepository") private val repository: NamedRepositoryAdapter<String>,
    private val logger: Logger,
    @Named("uuid") private val userIdGeneratorFunc: () -> String
) : UserIdStorage {

    /**
     * This is the provider's own subject, so emissions here reach its subscribers too.
     */
    private val userIdSubject: BehaviorSubject<String> = userIdProviderImpl.userIdSubject

    init {
        when (val userId = repository.get().toOption()) {
            is None -> {
                logger.d { "USER: not found, generating" }
                newUserId()
            }
            is Some -> {
                userIdProviderImpl.userId = userId.value
                userIdSubject.onNext(userId.value)
            }
        }
    }

    internal fun newUserId() {
        logger.d { "USER: new user" }
        setUserId(userIdGeneratorFunc())
    }

    override fun setUserId(id: String) {
        logger.d { "USER: update to: $id" }
        repository.store(id)
        userIdProviderImpl.userId = id
        userIdSubject.onNext(id)
    }

    override fun userId(): String = userIdProviderImpl.userId

    /**
     * Setting the same ID again emits only once, and the subject replays the latest ID to new
     * subscribers.
     */
    override fun userIdObservable(): Observable<String> = userIdSubject.distinctUntilChanged()
}
