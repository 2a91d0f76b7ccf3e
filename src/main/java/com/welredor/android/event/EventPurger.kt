package com.welredor.android.event

import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.UserIdProvider
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * When the user changes, the earlier users' events that are published and processed are deleted.
 */
internal class EventPurger @Inject constructor(
    private val userIdProvider: UserIdProvider,
    private val eventDao: EventDao,
) {
    fun run(): Completable =
        userIdProvider.userIdObservable()
            .observeOn(Schedulers.io())
            .doOnNext { eventDao.deleteDoneEventsOfOtherUsers(it) }
            .ignoreElements()
}
