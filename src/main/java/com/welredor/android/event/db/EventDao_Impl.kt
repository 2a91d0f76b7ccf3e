package com.welredor.android.event.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.welredor.android.common.room.Row
import com.welredor.android.common.room.bindIds
import com.welredor.android.common.room.bindTextOrNull
import com.welredor.android.common.room.execute
import com.welredor.android.common.room.observe
import com.welredor.android.common.room.placeholders
import com.welredor.android.common.room.queryList
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

@Suppress("ClassName")
internal class EventDao_Impl(private val db: RoomDatabase) : EventDao {
    private val insertAdapter = object : EntityInsertAdapter<EventEntity>() {
        override fun createQuery() =
            "INSERT OR ABORT INTO `events` (`id`,`userId`,`sessionId`,`visitId`,`name`,`time`,`properties`,`eventType`,`url`,`isPublished`,`isProcessed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EventEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.userId)
            statement.bindTextOrNull(3, entity.sessionId)
            statement.bindTextOrNull(4, entity.visitId)
            statement.bindText(5, entity.name)
            statement.bindLong(6, entity.time.time)
            statement.bindText(7, entity.propertiesJson)
            statement.bindText(8, entity.eventType)
            statement.bindTextOrNull(9, entity.url)
            statement.bindLong(10, if (entity.isPublished) 1 else 0)
            statement.bindLong(11, if (entity.isProcessed) 1 else 0)
        }
    }

    private fun read(row: Row) = EventEntity(
        id = row.long("id"),
        userId = row.text("userId"),
        sessionId = row.textOrNull("sessionId"),
        visitId = row.textOrNull("visitId"),
        name = row.text("name"),
        time = Date(row.long("time")),
        propertiesJson = row.text("properties"),
        eventType = row.text("eventType"),
        url = row.textOrNull("url"),
        isPublished = row.long("isPublished") != 0L,
        isProcessed = row.long("isProcessed") != 0L,
    )

    override fun insertEvents(events: List<EventEntity>): List<Long> =
        performBlocking(db, false, true) { insertAdapter.insertAndReturnIdsList(it, events) }

    override fun unpublishedEvents(limit: Int): Single<List<EventEntity>> = Single.fromCallable {
        db.queryList("SELECT * FROM events WHERE isPublished = 0 ORDER BY time LIMIT ?", { bindLong(1, limit.toLong()) }, ::read)
    }

    override fun setPublished(ids: List<Long>) =
        db.execute("UPDATE events SET isPublished = 1 WHERE id IN (${placeholders(ids.size)})") { bindIds(ids) }

    override fun unprocessedEvents(): Flowable<List<EventEntity>> = db.observe("events") {
        db.queryList("SELECT * FROM events WHERE isProcessed = 0 ORDER BY time", read = ::read)
    }

    override fun setProcessed(ids: List<Long>) =
        db.execute("UPDATE events SET isProcessed = 1 WHERE id IN (${placeholders(ids.size)})") { bindIds(ids) }

    override fun processedEventsForUser(userId: String): Single<List<EventEntity>> = Single.fromCallable {
        db.queryList("SELECT * FROM events WHERE userId = ? AND isProcessed = 1 ORDER BY time", { bindText(1, userId) }, ::read)
    }

    override fun deleteDoneEventsOfOtherUsers(userId: String): Int =
        performBlocking(db, false, true) { connection ->
            connection.prepare("DELETE FROM events WHERE isPublished = 1 AND isProcessed = 1 AND userId != ?").use {
                it.bindText(1, userId)
                it.step()
            }
            connection.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    override fun countEvents(): Int = db.queryList("SELECT COUNT(*) AS count FROM events") { it.long("count").toInt() }.first()
}
