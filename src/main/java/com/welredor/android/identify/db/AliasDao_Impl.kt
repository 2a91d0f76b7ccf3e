package com.welredor.android.identify.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.welredor.android.common.room.Row
import com.welredor.android.common.room.bindLongOrNull
import com.welredor.android.common.room.execute
import com.welredor.android.common.room.observe
import com.welredor.android.common.room.queryList
import com.welredor.android.identify.db.model.AliasEntity
import io.reactivex.Flowable
import java.util.Date

@Suppress("ClassName")
internal class AliasDao_Impl(private val db: RoomDatabase) : AliasDao() {
    private val insertAdapter = object : EntityInsertAdapter<AliasEntity>() {
        override fun createQuery() = "INSERT OR REPLACE INTO `aliases` (`tag`,`name`,`priority`,`expiry`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AliasEntity) {
            statement.bindText(1, entity.tag)
            statement.bindText(2, entity.name)
            statement.bindLongOrNull(3, entity.priority?.toLong())
            statement.bindLongOrNull(4, entity.expiry?.time)
        }
    }

    private fun read(row: Row) = AliasEntity(
        tag = row.text("tag"),
        name = row.text("name"),
        priority = row.longOrNull("priority")?.toInt(),
        expiry = row.longOrNull("expiry")?.let(::Date),
    )

    override fun aliases(): Flowable<List<AliasEntity>> = db.observe("aliases") {
        db.queryList("SELECT * FROM aliases", read = ::read)
    }

    override fun insertAliases(aliases: List<AliasEntity>) {
        performBlocking(db, false, true) { insertAdapter.insert(it, aliases) }
    }

    override fun tagsExpiringAt(time: Long): List<String> =
        db.queryList("SELECT tag FROM aliases WHERE expiry <= ?", { bindLong(1, time) }) { it.text("tag") }

    override fun deleteExpiringAt(time: Long) = db.execute("DELETE FROM aliases WHERE expiry <= ?") { bindLong(1, time) }

    override fun deleteAll() = db.execute("DELETE FROM aliases")

    override fun deleteAliasesExpiringAt(time: Long): List<String> =
        db.runInTransaction<List<String>> { super.deleteAliasesExpiringAt(time) }
}
