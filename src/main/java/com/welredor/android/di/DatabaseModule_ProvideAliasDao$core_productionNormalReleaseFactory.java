/*
 * Supplies an AliasDao taken from the WelredorDb database. get() first pulls a database from its
 * provider and then asks the DatabaseModule object for the DAO. A null DAO raises a
 * NullPointerException.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.room.WelredorDb;
import com.welredor.android.identify.db.AliasDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The binding carries no scope, so every get() makes a new module call. Whether the same DAO
 * object comes back depends on the module and the database.
 */
@Instrumented
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideAliasDao$core_productionNormalReleaseFactory implements Factory<AliasDao> {
  private final Provider<WelredorDb> dbProvider;

  public DatabaseModule_ProvideAliasDao$core_productionNormalReleaseFactory(
      Provider<WelredorDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AliasDao get() {
    return provideAliasDao$core_productionNormalRelease(dbProvider.get());
  }

  public static DatabaseModule_ProvideAliasDao$core_productionNormalReleaseFactory create(
      Provider<WelredorDb> dbProvider) {
    // create() builds a new factory each time, bound to the given database provider.
    return new DatabaseModule_ProvideAliasDao$core_productionNormalReleaseFactory(dbProvider);
  }

  public static AliasDao provideAliasDao$core_productionNormalRelease(WelredorDb db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAliasDao$core_productionNormalRelease(db));
  }
}
