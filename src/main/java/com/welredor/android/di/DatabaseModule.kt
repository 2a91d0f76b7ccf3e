/*
 * Dagger module that builds the Room database and exposes its DAOs. It creates one database file
 * per workspace id. The database and EventDao are singletons. The other DAO providers are unscoped
 * and call the database accessor on each injection.
 */
package com.welredor.android.di

import android.content.Context
import androidx.room.Room
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.thirdparty.db.ThirdPartyDataDao
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module internal object DatabaseModule {

    @Provides
    @Singleton
    internal fun provideDatabase(@Named("workspaceId") workspaceId: String, context: Context): WelredorDb =
        Room
            .databaseBuilder(context, WelredorDb::class.java, "$workspaceId.db")
            .fallbackToDestructiveMigrationFrom(1)
            .addMigrations(
                WelredorDb.MIGRATION_2_3,
                WelredorDb.MIGRATION_3_4,
                WelredorDb.MIGRATION_4_5,
                WelredorDb.MIGRATION_5_6,
            )
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()

    @Provides
    @Singleton
    internal fun provideEventDao(database: WelredorDb): EventDao = database.eventDao()

    @Provides internal fun provideErrorDao(database: WelredorDb): ErrorDao = database.errorDao()

    @Provides internal fun provideAliasDao(database: WelredorDb): AliasDao = database.aliasDao()

    @Provides
    internal fun provideMetricDao(database: WelredorDb): MetricDao = database.metricDao()

    @Provides
    internal fun provideTpdDao(database: WelredorDb): ThirdPartyDataDao = database.tpdDao()
}
