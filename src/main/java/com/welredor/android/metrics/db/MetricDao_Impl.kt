package com.welredor.android.metrics.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.welredor.android.common.room.bindIds
import com.welredor.android.common.room.execute
import com.welredor.android.common.room.placeholders
import com.welredor.android.common.room.queryList
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.android.metrics.db.model.MetricEntity
import java.util.Date

@Suppress("ClassName")
internal class MetricDao_Impl(private val db: RoomDatabase) : MetricDao {
    private val metricAdapter = object : EntityInsertAdapter<MetricEntity>() {
        override fun createQuery() =
            "INSERT OR ABORT INTO `metrics` (`id`,`name`,`value`,`details`,`userId`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: MetricEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindLong(3, entity.value)
            statement.bindText(4, entity.details)
            statement.bindText(5, entity.userId)
            statement.bindLong(6, entity.time.time)
        }
    }

    private val contextAdapter = object : EntityInsertAdapter<MetricContextEntity>() {
        override fun createQuery() = "INSERT OR REPLACE INTO `metric_context` (`key`,`value`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: MetricContextEntity) {
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.value)
        }
    }

    override fun insertMetric(metric: MetricEntity) {
        performBlocking(db, false, true) { metricAdapter.insert(it, metric) }
    }

    override fun metrics(limit: Int): List<MetricEntity> =
        db.queryList("SELECT * FROM metrics ORDER BY time LIMIT ?", { bindLong(1, limit.toLong()) }) {
            MetricEntity(it.long("id"), it.text("name"), it.long("value"), it.text("details"), it.text("userId"), Date(it.long("time")))
        }

    override fun deleteMetrics(ids: List<Long>) =
        db.execute("DELETE FROM metrics WHERE id IN (${placeholders(ids.size)})") { bindIds(ids) }

    override fun insertContext(context: List<MetricContextEntity>) {
        performBlocking(db, false, true) { contextAdapter.insert(it, context) }
    }

    override fun context(): List<MetricContextEntity> =
        db.queryList("SELECT * FROM metric_context") { MetricContextEntity(it.text("key"), it.text("value")) }
}
