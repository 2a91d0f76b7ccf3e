package com.welredor.android.common.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.EventDao_Impl
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.AliasDao_Impl
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.ErrorDao_Impl
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.metrics.db.MetricDao_Impl
import com.welredor.android.thirdparty.db.ThirdPartyDataDao
import com.welredor.android.thirdparty.db.ThirdPartyDataDao_Impl

/**
 * The database Room builds for WelredorDb: its tables as the entities declare them, and one of
 * each DAO.
 */
@Suppress("ClassName")
class WelredorDb_Impl : WelredorDb() {
    private val eventDao by lazy { EventDao_Impl(this) }
    private val aliasDao by lazy { AliasDao_Impl(this) }
    private val metricDao by lazy { MetricDao_Impl(this) }
    private val tpdDao by lazy { ThirdPartyDataDao_Impl(this) }
    private val errorDao by lazy { ErrorDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegateMarker =
        object : RoomOpenDelegate(6, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                TABLES.forEach { connection.execSQL(it) }
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                TABLE_NAMES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(connection: SQLiteConnection) = Unit

            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) = Unit

            override fun onPostMigrate(connection: SQLiteConnection) = Unit

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, *TABLE_NAMES)

    override fun clearAllTables() {
        performClear(false, *TABLE_NAMES)
    }

    override fun eventDao(): EventDao = eventDao
    override fun aliasDao(): AliasDao = aliasDao
    override fun metricDao(): MetricDao = metricDao
    override fun tpdDao(): ThirdPartyDataDao = tpdDao
    override fun errorDao(): ErrorDao = errorDao

    private companion object {
        const val IDENTITY_HASH = "welredor-db-6"

        val TABLE_NAMES = arrayOf("events", "aliases", "metrics", "metric_context", "tpd_usage", "errors")

        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `sessionId` TEXT, `visitId` TEXT, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `properties` TEXT NOT NULL, `eventType` TEXT NOT NULL, `url` TEXT, `isPublished` INTEGER NOT NULL, `isProcessed` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `aliases` (`tag` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER, `expiry` INTEGER, PRIMARY KEY(`tag`))",
            "CREATE TABLE IF NOT EXISTS `metrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` INTEGER NOT NULL, `details` TEXT NOT NULL, `userId` TEXT NOT NULL, `time` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `metric_context` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `tpd_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `userId` TEXT NOT NULL, `tpdSegments` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `errors` (`id` INTEGER PRIMARY KEY NOT NULL, `platform` TEXT NOT NULL,`sdkVersion` TEXT NOT NULL, `qlRuntimeVersion` TEXT, `welredorJavascriptVersion` TEXT, `timeStamp` INTEGER NOT NULL, `userId` TEXT, `errorMessage` TEXT, `stackTrace` TEXT, `additionDetails` TEXT, `hostApp` TEXT, `device` TEXT, `isPublished` INTEGER NOT NULL)",
        )
    }
}
