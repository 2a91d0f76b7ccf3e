/*
 * Deletes stored aliases once their expiry time passes, working on the IO scheduler until the
 * alias stream ends or fails. Each changed alias list replaces any pending timer with one set for
 * the earliest expiry, and when it fires, all aliases expiring at that instant are deleted and
 * logged.
 */
package com.welredor.android.identify

import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class AliasExpiryHandler @Inject constructor(
    private val dao: AliasDao,
    private val logger: Logger,
    private val currentTimeFunc: () -> Long
) {
    fun run(): Completable =
        dao.aliases()
            .distinctUntilChanged()
            .switchMap(::scheduleExpiry)
            .doOnNext(::deleteExpiredAliases)
            .doOnError { logError(it) }
            .subscribeOn(Schedulers.io())
            .ignoreElements()

    private fun scheduleExpiry(aliases: List<AliasEntity>): Flowable<Long> {
        val earliestExpiry = aliases
            .asSequence()
            .mapNotNull { it.expiry?.time }
            .minOrNull()

        return earliestExpiry
            ?.let { expiry ->
                Flowable
                    .timer(expiry - currentTimeFunc(), TimeUnit.MILLISECONDS)
                    .map { expiry }
            } ?: Flowable.empty()
    }

    private fun deleteExpiredAliases(aliases: Long) {
        val deletedAliases = dao.deleteAliasesExpiringAt(aliases)
        logger.i { "Aliases deleted due to expiry: ${deletedAliases.joinToString()}" }
    }

    private fun logError(e: Throwable) = logger.e(e) { "Error while handling alias expiry" }
}
