package com.welredor.android.thirdparty.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.welredor.android.common.room.bindIds
import com.welredor.android.common.room.converters.ListStringConverter
import com.welredor.android.common.room.execute
import com.welredor.android.common.room.placeholders
import com.welredor.android.common.room.queryList
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import java.util.Date

@Suppress("ClassName")
internal class ThirdPartyDataDao_Impl(private val db: RoomDatabase) : ThirdPartyDataDao {
    private val insertAdapter = object : EntityInsertAdapter<ThirdPartyDataUsageEntity>() {
        override fun createQuery() =
            "INSERT OR ABORT INTO `tpd_usage` (`id`,`time`,`userId`,`tpdSegments`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ThirdPartyDataUsageEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.time.time)
            statement.bindText(3, entity.userId)
            statement.bindText(4, ListStringConverter.fromList(entity.tpdSegments))
        }
    }

    override fun insertUsage(usage: ThirdPartyDataUsageEntity) {
        performBlocking(db, false, true) { insertAdapter.insert(it, usage) }
    }

    override fun usages(): List<ThirdPartyDataUsageEntity> =
        db.queryList("SELECT * FROM tpd_usage ORDER BY time") {
            ThirdPartyDataUsageEntity(it.long("id"), Date(it.long("time")), it.text("userId"), ListStringConverter.toList(it.text("tpdSegments")))
        }

    override fun deleteUsages(ids: List<Long>) =
        db.execute("DELETE FROM tpd_usage WHERE id IN (${placeholders(ids.size)})") { bindIds(ids) }
}
