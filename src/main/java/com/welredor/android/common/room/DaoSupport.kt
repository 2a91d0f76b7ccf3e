package com.welredor.android.common.room

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Flowable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlowable

/**
 * What the DAO implementations share: running a statement on the database and reading its rows.
 */
internal class Row(private val statement: SQLiteStatement) {
    private fun index(column: String) = getColumnIndexOrThrow(statement, column)

    fun long(column: String): Long = statement.getLong(index(column))
    fun longOrNull(column: String): Long? = index(column).let { if (statement.isNull(it)) null else statement.getLong(it) }
    fun text(column: String): String = statement.getText(index(column))
    fun textOrNull(column: String): String? = index(column).let { if (statement.isNull(it)) null else statement.getText(it) }
}

internal fun <T> RoomDatabase.queryList(sql: String, bind: SQLiteStatement.() -> Unit = {}, read: (Row) -> T): List<T> =
    performBlocking<List<T>>(this, true, false) { connection ->
        connection.prepare(sql).use { statement ->
            statement.bind()
            val row = Row(statement)
            buildList { while (statement.step()) add(read(row)) }
        }
    }

internal fun RoomDatabase.execute(sql: String, bind: SQLiteStatement.() -> Unit = {}) {
    performBlocking<Unit>(this, false, true) { connection ->
        connection.prepare(sql).use { statement ->
            statement.bind()
            statement.step()
            Unit
        }
    }
}

/**
 * Rows of tables, read again each time one of them changes.
 */
internal fun <T : Any> RoomDatabase.observe(vararg tables: String, query: () -> T): Flowable<T> =
    invalidationTracker.createFlow(*tables, emitInitialState = true).map { query() }.asFlowable()

internal fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) =
    if (value == null) bindNull(index) else bindText(index, value)

internal fun SQLiteStatement.bindLongOrNull(index: Int, value: Long?) =
    if (value == null) bindNull(index) else bindLong(index, value)

internal fun SQLiteStatement.bindIds(ids: List<Long>, from: Int = 1) =
    ids.forEachIndexed { i, id -> bindLong(from + i, id) }

internal fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")
