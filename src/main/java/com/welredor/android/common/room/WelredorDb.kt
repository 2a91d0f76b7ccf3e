/*
 * Declares the Room database over six entity tables at schema version 6, with one DAO per feature
 * area and type converters for dates, host apps and platforms. The companion holds step-by-step
 * migrations from version 2 to 6, and each one assumes the schema left by the step before it.
 * Their SQL must produce the tables Room validates for the entities when the database opens.
 */
package com.welredor.android.common.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.common.room.converters.PlatformConverter
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostAppConverter
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.android.metrics.db.model.MetricEntity
import com.welredor.android.thirdparty.db.ThirdPartyDataDao
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity

/**
 * Raising version requires a Migration that reaches the new number, and exportSchema keeps a
 * schema file per version to compare migrations against.
 */
@Database(
    entities = [
        EventEntity::class,
        AliasEntity::class,
        MetricEntity::class,
        MetricContextEntity::class,
        ThirdPartyDataUsageEntity::class,
        ErrorEntity::class
    ],
    version = 6,
    exportSchema = true
)
@TypeConverters(DateConverter::class, HostAppConverter::class, PlatformConverter::class)
abstract class WelredorDb : RoomDatabase() {
    abstract fun eventDao(): EventDao

    abstract fun aliasDao(): AliasDao

    abstract fun metricDao(): MetricDao

    abstract fun tpdDao(): ThirdPartyDataDao

    abstract fun errorDao(): ErrorDao

    companion object {
        /**
         * Adds tpd_usage with an autoincrementing id. The column types and NOT NULL flags must
         * match what Room expects at version 3, or the schema check fails.
         */
        internal val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `tpd_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `userId` TEXT NOT NULL, `tpdSegments` TEXT NOT NULL)"""
                )
            }
        }

        // Move the old errors table to legacy_errors and recreate the errors table
        internal val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Dropping any leftover legacy_errors first keeps the rename below from failing on
                // an existing table name.
                database.execSQL("DROP TABLE IF EXISTS legacy_errors")
                // Old error rows are kept under legacy_errors instead of being copied, so the new
                // errors table starts empty. This step assumes errors exists, since ALTER TABLE
                // fails otherwise.
                database.execSQL("ALTER TABLE errors RENAME TO legacy_errors")

                // Unlike tpd_usage, id here has no AUTOINCREMENT. Nullable columns such as userId
                // and hostApp must stay nullable to match the validated schema.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `errors` (" +
                        "`id` INTEGER PRIMARY KEY NOT NULL, " +
                        "`platform` TEXT NOT NULL," +
                        "`sdkVersion` TEXT NOT NULL, " +
                        "`qlRuntimeVersion` TEXT, " +
                        "`welredorJavascriptVersion` TEXT, " +
                        "`timeStamp` INTEGER NOT NULL, " +
                        "`userId` TEXT, " +
                        "`errorMessage` TEXT, " +
                        "`stackTrace` TEXT, " +
                        "`additionDetails` TEXT, " +
                        "`hostApp` TEXT, " +
                        "`device` TEXT, " +
                        "`isPublished` INTEGER NOT NULL" +
                        ")"
                )
            }
        }

        // This migration drops the `aliases` table and re-creates it.
        // We simply need to add `expiry` and `priority` columns successfully.
        internal val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new table is built beside the old one so rows can be copied across before
                // aliases is dropped.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_aliases` (`tag` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER, `expiry` INTEGER, PRIMARY KEY(`tag`))"
                )
                // Only name and tag are copied, so priority and expiry are NULL for every migrated
                // row. A tag appearing twice in the old table would make this insert fail on the
                // new primary key.
                database.execSQL(
                    "INSERT INTO `_new_aliases` (`name`,`tag`) SELECT `name`,`tag` FROM `aliases`"
                )
                database.execSQL("DROP TABLE IF EXISTS `aliases`")
                // The rename happens after the drop so the name aliases is free.
                database.execSQL("ALTER TABLE `_new_aliases` RENAME TO `aliases`")
            }
        }

        // Drop legacy errors table
        internal val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Discards the error rows that MIGRATION_3_4 preserved. IF EXISTS covers databases
                // where that table is already gone.
                database.execSQL("DROP TABLE IF EXISTS legacy_errors")
            }
        }
    }
}
