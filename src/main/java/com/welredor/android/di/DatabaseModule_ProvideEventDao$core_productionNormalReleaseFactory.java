/*
 * Supplies an EventDao by pulling a WelredorDb from its provider on each get() and asking the
 * DatabaseModule object for the DAO. A null DAO raises a NullPointerException.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.room.WelredorDb;
import com.welredor.android.event.db.EventDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the alias, error, metric and third-party DAO bindings, this one carries Singleton scope
 * metadata. This class still caches nothing itself, so reusing one instance is left to its caller.
 */
@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideEventDao$core_productionNormalReleaseFactory implements Factory<EventDao> {
  private final Provider<WelredorDb> dbProvider;

  public DatabaseModule_ProvideEventDao$core_productionNormalReleaseFactory(
      Provider<WelredorDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EventDao get() {
    return provideEventDao$core_productionNormalRelease(dbProvider.get());
  }

  public static DatabaseModule_ProvideEventDao$core_productionNormalReleaseFactory create(
      Provider<WelredorDb> dbProvider) {
    // Each create() call returns a new factory bound to the given provider.
    return new DatabaseModule_ProvideEventDao$core_productionNormalReleaseFactory(dbProvider);
  }

  public static EventDao provideEventDao$core_productionNormalRelease(WelredorDb db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideEventDao$core_productionNormalRelease(db));
  }
}
