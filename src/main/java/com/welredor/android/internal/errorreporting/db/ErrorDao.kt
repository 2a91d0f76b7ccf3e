/*
 * Stores reported errors in the Room table errors under a rolling quota. Each new error goes
 * through cullAndAttemptToReportError, which in one transaction deletes rows older than fromTime
 * or already published, counts what is left, and inserts only while under the limit. Callers watch
 * pending rows via unpublishedErrors and mark them with setPublished, so the next cull deletes
 * them.
 */
package com.welredor.android.internal.errorreporting.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow

@Instrumented
@Dao
abstract class ErrorDao {
    @Query("""
        SELECT * FROM errors
        """)
    @Transaction
    abstract fun allErrors(): Flow<List<ErrorEntity>>

    @Transaction
    open suspend fun cullAndAttemptToReportError(error: ErrorEntity, fromTime: Date, errorQuotaLimit: Int): Long? {
        dropErrors(fromTime)
        val count = countErrors(fromTime)
        return if (count < errorQuotaLimit) {
            reportError(error)
        } else {
            null
        }
    }

    @Insert
    protected abstract suspend fun reportError(error: ErrorEntity): Long

    @Query("""
        SELECT * FROM errors
        WHERE isPublished = 0
        """)
    @Transaction
    abstract fun unpublishedErrors(): Flow<List<ErrorEntity>>

    @Query("""
        DELETE FROM errors
        WHERE timeStamp < :fromTime OR isPublished = 1
    """)
    protected abstract suspend fun dropErrors(fromTime: Date)

    @Query("""
        SELECT count(*) FROM errors
        WHERE timeStamp >= :fromTime
        """)
    protected abstract suspend fun countErrors(fromTime: Date): Int

    @Query("""
        DELETE FROM errors
    """)
    abstract suspend fun deleteAllErrors()

    @Query("""
        UPDATE errors SET isPublished = 1
        WHERE id IN (:errorId)
        """)
    abstract suspend fun setPublished(errorId: LongArray)
}
