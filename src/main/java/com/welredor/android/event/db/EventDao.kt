package com.welredor.android.event.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface EventDao {
    @Insert
    fun insertEvents(events: List<EventEntity>): List<Long>

    @Query("SELECT * FROM events WHERE isPublished = 0 ORDER BY time LIMIT :limit")
    fun unpublishedEvents(limit: Int): Single<List<EventEntity>>

    @Query("UPDATE events SET isPublished = 1 WHERE id IN (:ids)")
    fun setPublished(ids: List<Long>)

    @Query("SELECT * FROM events WHERE isProcessed = 0 ORDER BY time")
    fun unprocessedEvents(): Flowable<List<EventEntity>>

    @Query("UPDATE events SET isProcessed = 1 WHERE id IN (:ids)")
    fun setProcessed(ids: List<Long>)

    @Query("SELECT * FROM events WHERE userId = :userId AND isProcessed = 1 ORDER BY time")
    fun processedEventsForUser(userId: String): Single<List<EventEntity>>

    @Query("DELETE FROM events WHERE isPublished = 1 AND isProcessed = 1 AND userId != :userId")
    fun deleteDoneEventsOfOtherUsers(userId: String): Int

    @Query("SELECT COUNT(*) FROM events")
    fun countEvents(): Int
}
