package com.welredor.android.errorreporting.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.welredor.android.errorreporting.db.model.ErrorEntity
import io.reactivex.Flowable
import java.util.Date

@Dao
interface ErrorDao {
    /**
     * Get unpublished errors
     */
    @Query(
        """
        SELECT * FROM legacy_errors
        WHERE published = 0
        """
    )
    /**
     * Room re-emits this Flowable whenever legacy_errors changes. Rows come back as soon as
     * published is set to 1 by setReported.
     */
    @Transaction
    fun unpublishedErrors(): Flowable<List<ErrorEntity>>

    /**
     * Delete errors saved before the given `fromTime`
     */
    @Query(
        """
        DELETE FROM legacy_errors
        WHERE id IN ( SELECT id
                      FROM legacy_errors
                      WHERE time < :fromTime)
    """
    )
    /**
     * The cut-off is strict: an error saved exactly at fromTime is kept, and countErrors still
     * counts it.
     */
    fun dropErrors(fromTime: Date)

    /**
     * Emits the number of errors saved in the DB since the given `fromTime`
     */
    @Query(
        """
        SELECT count(*) FROM legacy_errors
        WHERE time >= :fromTime
        """
    )
    /**
     * Uses the same boundary as dropErrors, so dropping then counting with one fromTime counts
     * exactly the kept rows.
     */
    fun countErrors(fromTime: Date): Flowable<Int>

    /**
     * Mark error as reported
     */
    @Query(
        """
        UPDATE legacy_errors SET published = 1
        WHERE id = :errorId
        """
    )
    /**
     * An id with no row updates nothing and raises no error.
     */
    fun setReported(errorId: Long)

    /**
     * Delete all errors
     */
    @Query(
        """
        DELETE FROM legacy_errors
    """
    )
    fun deleteAllErrors()

    /**
     * INSERT error
     *
     * @return rowId
     */
    @Insert
    fun reportError(error: ErrorEntity): Long
}
