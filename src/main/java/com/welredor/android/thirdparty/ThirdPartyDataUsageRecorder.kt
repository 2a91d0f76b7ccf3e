package com.welredor.android.thirdparty

import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.cohorts
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.android.thirdparty.db.ThirdPartyDataDao
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import javax.inject.Inject

/**
 * Records each change of the segments the user is in, for the third-party data usage report
 * (ThirdPartyDataUsagePublisher sends and deletes the records).
 */
internal class ThirdPartyDataUsageRecorder @Inject constructor(
    private val subject: BehaviorSubject<Pair<String, QueryStates>>,
    @Suppress("unused") private val configProvider: ConfigProvider,
    private val errorReporter: ErrorReporter,
    private val thirdPartyDataDao: ThirdPartyDataDao,
    private val logger: Logger,
    private val dateProvider: () -> Date,
) {
    fun run(): Completable =
        subject
            .map { (userId, states) -> userId to cohorts(states) }
            .distinctUntilChanged()
            .filter { (_, segments) -> segments.isNotEmpty() }
            .observeOn(Schedulers.io())
            .doOnNext { (userId, segments) ->
                try {
                    thirdPartyDataDao.insertUsage(ThirdPartyDataUsageEntity(time = dateProvider(), userId = userId, tpdSegments = segments))
                    logger.d { "TPD: recorded ${segments.size} segments" }
                } catch (e: RuntimeException) {
                    errorReporter.report("Could not record third-party data usage", e)
                }
            }
            .ignoreElements()
}
