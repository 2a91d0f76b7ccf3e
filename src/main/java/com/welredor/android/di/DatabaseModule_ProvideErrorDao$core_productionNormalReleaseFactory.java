/*
 * Supplies an ErrorDao. get() takes a WelredorDb from its provider and passes it to the
 * DatabaseModule object, which returns the DAO. A null result raises a NullPointerException.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.room.WelredorDb;
import com.welredor.android.internal.errorreporting.db.ErrorDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The binding is unscoped, so each injection makes a fresh module call and this factory keeps no
 * DAO reference.
 */
@Instrumented
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideErrorDao$core_productionNormalReleaseFactory implements Factory<ErrorDao> {
  private final Provider<WelredorDb> dbProvider;

  public DatabaseModule_ProvideErrorDao$core_productionNormalReleaseFactory(
      Provider<WelredorDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ErrorDao get() {
    return provideErrorDao$core_productionNormalRelease(dbProvider.get());
  }

  public static DatabaseModule_ProvideErrorDao$core_productionNormalReleaseFactory create(
      Provider<WelredorDb> dbProvider) {
    return new DatabaseModule_ProvideErrorDao$core_productionNormalReleaseFactory(dbProvider);
  }

  /**
   * Callers that already hold a database can call this static method directly and skip the
   * provider.
   */
  public static ErrorDao provideErrorDao$core_productionNormalRelease(WelredorDb db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideErrorDao$core_productionNormalRelease(db));
  }
}
